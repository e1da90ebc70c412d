package app.services;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.welmelio.Welmelio;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.mixpanel.android.util.MPLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one MixpanelAPI for the application. The mixpanel field stays null when there is no
 * application instance or the INTERNET permission is missing, and the track and identify calls
 * then throw NullPointerException.
 */
public final class Analytics {

    public final MixpanelAPI mixpanel;

    public static Analytics instance;

    public Analytics() {
        Welmelio application = Welmelio.instance;
        MixpanelAPI mixpanelInstance = null;
        if (application != null) {
            // Looks up or creates the Mixpanel instance for the application context
            HashMap instances = MixpanelAPI.k;
            synchronized (instances) {
                Context applicationContext = application.getApplicationContext();
                if (MixpanelAPI.m == null) {
                    MixpanelAPI.m = MixpanelAPI.l.a(application, "com.mixpanel.android.mpmetrics.ReferralInfo", null);
                }
                Map contextInstances = (Map) instances.get("YOUR_MIXPANEL_TOKEN");
                if (contextInstances == null) {
                    contextInstances = new HashMap<>();
                    instances.put("YOUR_MIXPANEL_TOKEN", contextInstances);
                }
                mixpanelInstance = (MixpanelAPI) contextInstances.get(applicationContext);
                if (mixpanelInstance == null) {
                    PackageManager packageManager = applicationContext.getPackageManager();
                    String packageName = applicationContext.getPackageName();
                    boolean hasInternetPermission;
                    if (packageManager != null && packageName != null) {
                        if (packageManager.checkPermission("android.permission.INTERNET", packageName)
                                == PackageManager.PERMISSION_GRANTED) {
                            hasInternetPermission = true;
                        } else {
                            MPLog.n("MixpanelAPI.ConfigurationChecker",
                                    "Package does not have permission android.permission.INTERNET - Mixpanel will not work at all!");
                            if (MPLog.k(4)) {
                                Log.i("MixpanelAPI.ConfigurationChecker",
                                        "You can fix this by adding the following to your AndroidManifest.xml file:\n<uses-permission android:name=\"android.permission.INTERNET\" />");
                            }
                            hasInternetPermission = false;
                        }
                    } else {
                        MPLog.n("MixpanelAPI.ConfigurationChecker",
                                "Can't check configuration when using a Context with null packageManager or packageName");
                        hasInternetPermission = false;
                    }
                    // Without the permission nothing is created or cached, so a later construction
                    // checks the permission again.
                    if (hasInternetPermission) {
                        mixpanelInstance = new MixpanelAPI(applicationContext, MixpanelAPI.m);
                        MixpanelAPI.g(application, mixpanelInstance);
                        contextInstances.put(applicationContext, mixpanelInstance);
                    }
                }
                MixpanelAPI.b(application);
            }
        }
        this.mixpanel = mixpanelInstance;
    }

    /**
     * Created on the first call and reused after that.
     */
    public static Analytics getInstance() {
        if (instance == null) {
            instance = new Analytics();
        }
        return instance;
    }

    /**
     * Switches the distinct id to uid and sends an $identify event carrying the previous id as
     * $anon_distinct_id. Nothing happens while f() returns true.
     */
    public final void identify(String uid) {
        MixpanelAPI mixpanel = this.mixpanel;
        if (!mixpanel.f()) {
            if (uid == null) {
                MPLog.d("MixpanelAPI.API", "Can't identify with null distinct_id.");
            } else {
                synchronized (mixpanel.g) {
                    String currentDistinctId = mixpanel.g.b();
                    if (!uid.equals(currentDistinctId)) {
                        // Ids with the $device: prefix are rejected and the current id is kept.
                        if (uid.startsWith("$device:")) {
                            MPLog.d("MixpanelAPI.API", "Can't identify with '$device:' distinct_id.");
                        } else {
                            mixpanel.g.l(uid);
                            mixpanel.g.k(currentDistinctId);
                            mixpanel.g.f();
                            try {
                                JSONObject identifyProperties = new JSONObject();
                                identifyProperties.put("$anon_distinct_id", currentDistinctId);
                                mixpanel.track("$identify", identifyProperties);
                            } catch (JSONException e) {
                                MPLog.d("MixpanelAPI.API", "Could not track $identify event");
                            }
                            MixpanelAPI.a_2.a(mixpanel.f, uid);
                        }
                    } else {
                        // The uid matches the current id, so only a_2.a runs and no $identify
                        // event is sent.
                        MixpanelAPI.a_2.a(mixpanel.f, uid);
                    }
                }
            }
        }
    }

    public final void track(String event) {
        MixpanelAPI mixpanel = this.mixpanel;
        if (!mixpanel.f()) {
            mixpanel.track(event, null);
        }
    }

    public final void trackWithProperties(String event, HashMap<String, Object> properties) {
        JSONObject mixpanelProperties = new JSONObject();
        // Each key gets the custom: prefix, so plan is sent as custom:plan. A pair that JSONObject
        // rejects is skipped and the remaining pairs are still sent.
        for (Map.Entry<String, Object> e : properties.entrySet()) {
            try {
                mixpanelProperties.put("custom:" + e.getKey(), e.getValue());
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        // Unlike track, this sends without checking f() first.
        this.mixpanel.track(event, mixpanelProperties);
    }
}
