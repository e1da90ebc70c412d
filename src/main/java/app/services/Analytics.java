package app.services;

import com.welmelio.Welmelio;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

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
            // Looks up or creates the Mixpanel instance for the application context; Mixpanel
            // gives null when the INTERNET permission is missing.
            mixpanelInstance = MixpanelAPI.getInstance(application, "YOUR_MIXPANEL_TOKEN", false);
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
     * Switches the distinct id to uid. Nothing happens while tracking is opted out.
     */
    public final void identify(String uid) {
        if (!mixpanel.hasOptedOutTracking()) {
            mixpanel.identify(uid);
        }
    }

    public final void track(String event) {
        if (!mixpanel.hasOptedOutTracking()) {
            mixpanel.track(event, null);
        }
    }

    public final void trackWithProperties(String event, Map<String, ?> properties) {
        JSONObject mixpanelProperties = new JSONObject();
        // Each key gets the custom: prefix, so plan is sent as custom:plan. A pair that JSONObject
        // rejects is skipped and the remaining pairs are still sent.
        for (Map.Entry<String, ?> e : properties.entrySet()) {
            try {
                mixpanelProperties.put("custom:" + e.getKey(), e.getValue());
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        // Unlike track, this sends without checking the opt-out first.
        this.mixpanel.track(event, mixpanelProperties);
    }

    public final void addUserProperty(String name, Object value) {
        this.mixpanel.getPeople().set(name, value);
    }
}
