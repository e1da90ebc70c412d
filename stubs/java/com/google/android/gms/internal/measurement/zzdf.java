package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for zzdf, the measurement client of Play services' measurement SDK, which no served
 * version has (play-services-measurement-sdk-api 21.3.0's zzdf is another class). Plain: it keeps
 * what it is given in memory on this device and sends nothing. Members: what AnalyticsBridge calls,
 * named there.
 */
public class zzdf {

    private final String gmpAppId;
    private final String appInstanceId = UUID.randomUUID().toString();
    private final AtomicLong eventId = new AtomicLong(System.nanoTime());
    private final Map<String, Object> userProperties = new HashMap<>();
    private final Map<String, Bundle> conditionalUserProperties = new HashMap<>();
    private final Bundle consent = new Bundle();
    private String screenName;
    private String screenClass;

    public zzdf(String gmpAppId) {
        this.gmpAppId = gmpAppId;
    }

    /** getMaxUserProperties: the measurement SDK's limit of 25 per app. */
    public int zza(String packageName) {
        return 25;
    }

    /** logEvent: a "screen_view" event makes its screen_name and screen_class the current screen. */
    public void zza(String source, String event, Bundle bundle) {
        if ("screen_view".equals(event) && bundle != null) {
            screenName = bundle.getString("screen_name");
            screenClass = bundle.getString("screen_class");
        }
    }

    /** getConditionalUserProperties: those whose name starts with eventName (all for null). */
    public List<Bundle> zza(String packageName, String eventName) {
        List<Bundle> result = new ArrayList<>();
        for (Map.Entry<String, Bundle> entry : conditionalUserProperties.entrySet()) {
            if (eventName == null || entry.getKey().startsWith(eventName)) {
                result.add(entry.getValue());
            }
        }
        return result;
    }

    /** getUserProperties: those whose name starts with eventName; names with "_" are private. */
    public Map<String, Object> zza(String packageName, String eventName, boolean includePrivate) {
        Map<String, Object> result = new HashMap<>();
        for (Map.Entry<String, Object> entry : userProperties.entrySet()) {
            String name = entry.getKey();
            if ((eventName == null || name.startsWith(eventName)) && (includePrivate || !name.startsWith("_"))) {
                result.put(name, entry.getValue());
            }
        }
        return result;
    }

    /** clearConditionalUserProperty. */
    public void zzb(String propertyName) {
        conditionalUserProperties.remove(propertyName);
    }

    /** setConditionalUserProperty: stored under eventName. */
    public void zzb(String packageName, String eventName, Bundle bundle) {
        conditionalUserProperties.put(eventName, bundle);
    }

    /** setUserId: kept as the private user property "_id" (null clears it). */
    public void zzc(String userId) {
        if (userId == null) {
            userProperties.remove("_id");
        } else {
            userProperties.put("_id", userId);
        }
    }

    /** getAppInstanceId: random, one per client. */
    public String zzh() {
        return appInstanceId;
    }

    /** getGmpAppId. */
    public String zzi() {
        return gmpAppId;
    }

    /** getCurrentScreenName. */
    public String zzf() {
        return screenName;
    }

    /** getCurrentScreenClass. */
    public String zzg() {
        return screenClass;
    }

    /** generateEventId: a new id on each call. */
    public long zza() {
        return eventId.incrementAndGet();
    }

    /** setConsent: the given settings replace those of the same name. */
    public void zza(Bundle bundle) {
        consent.putAll(bundle);
    }
}
