/*
 * Contract for an analytics client: logging events, setting the user id, consent and conditional
 * user properties, and reading back the property limits, identifiers and current screen. Only
 * signatures are declared, so what each call does is decided by the implementing class.
 */
package measurement.client;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/**
 * The measurement calls an analytics client makes.
 */
public interface MeasurementApi
{
	int getMaxUserProperties(String packageName);

	void logEvent(String source, String event, Bundle bundle);

	List<Bundle> getConditionalUserProperties(String packageName, String eventName);

	Map<String, Object> getUserProperties(String packageName, String eventName, boolean includePrivate);

	void clearConditionalUserProperty(String propertyName);

	void setConditionalUserProperty(String packageName, String eventName, Bundle bundle);

	void setUserId(String userId);

	String getAppInstanceId();

	String getGmpAppId();

	String getCurrentScreenName();

	String getCurrentScreenClass();

	long generateEventId();

	void setConsent(Bundle bundle);
}
