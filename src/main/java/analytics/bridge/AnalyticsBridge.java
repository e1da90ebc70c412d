/*
 * Adapts the MeasurementApi interface onto a zzdf instance. Each method passes its arguments
 * unchanged to a single delegate call and returns that call's result. The bridge keeps no state
 * beyond the delegate.
 */
package analytics.bridge;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzdf;

import measurement.client.MeasurementApi;

import java.util.List;
import java.util.Map;

/**
 * Forwards every call to the wrapped measurement client.
 */
public final class AnalyticsBridge implements MeasurementApi
{
	/**
	 * The delegate.
	 */
	public final zzdf delegate;

	public AnalyticsBridge(zzdf delegate)
	{
		// The delegate is stored without a null check, so a null here surfaces only as a
		// NullPointerException on the first forwarded call.
		this.delegate = delegate;
	}

	@Override
	public int getMaxUserProperties(String packageName)
	{
		// Several interface methods map onto overloads of zza, and Java picks the overload from
		// the argument types. Changing a parameter type here can quietly route the call to a
		// different delegate method.
		return this.delegate.zza(packageName);
	}

	@Override
	public void logEvent(String source, String event, Bundle bundle)
	{
		this.delegate.zza(source, event, bundle);
	}

	@Override
	public List<Bundle> getConditionalUserProperties(String packageName, String eventName)
	{
		return this.delegate.zza(packageName, eventName);
	}

	@Override
	public Map<String, Object> getUserProperties(String packageName, String eventName, boolean includePrivate)
	{
		return this.delegate.zza(packageName, eventName, includePrivate);
	}

	@Override
	public void clearConditionalUserProperty(String propertyName)
	{
		// Passing only the name selects the one-argument zzb overload, while
		// setConditionalUserProperty below uses the three-argument one.
		this.delegate.zzb(propertyName);
	}

	@Override
	public void setConditionalUserProperty(String packageName, String eventName, Bundle bundle)
	{
		this.delegate.zzb(packageName, eventName, bundle);
	}

	@Override
	public void setUserId(String userId)
	{
		this.delegate.zzc(userId);
	}

	@Override
	public String getAppInstanceId()
	{
		return this.delegate.zzh();
	}

	@Override
	public String getGmpAppId()
	{
		return this.delegate.zzi();
	}

	@Override
	public String getCurrentScreenName()
	{
		return this.delegate.zzf();
	}

	@Override
	public String getCurrentScreenClass()
	{
		return this.delegate.zzg();
	}

	@Override
	public long generateEventId()
	{
		// The event id comes from the no-argument zza overload, which is separate from every other
		// zza overload despite the shared name.
		return this.delegate.zza();
	}

	@Override
	public void setConsent(Bundle bundle)
	{
		this.delegate.zza(bundle);
	}
}
