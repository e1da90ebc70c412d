package compat;

import android.app.ActivityManager;
import android.os.Build;
import android.os.ext.SdkExtensions;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.animation.DecelerateInterpolator;

import java.util.List;

/**
 * Contains helpers targeting API 30+.
 */
public final class InsetsCompat
{
	public static int getSdkExtensionVersion()
	{
		// Reads the extension version for SDK level R (30).
		return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R);
	}

	public static WindowInsetsAnimation createInsetsAnimation(int types, DecelerateInterpolator interpolator, long durationMillis)
	{
		return new WindowInsetsAnimation(types, interpolator, durationMillis);
	}

	public static List getHistoricalExitReasons(ActivityManager am)
	{
		// A null package means the caller's own; pid 0 and a limit of 0 return reasons for all
		// processes, uncapped.
		return am.getHistoricalProcessExitReasons(null, 0, 0);
	}

	public static void setLightNavigationBars(WindowInsetsController controller)
	{
		// The second argument is a mask: only those bits change, and the first argument gives
		// their new value.
		controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
				WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
	}

	public static void clearLightStatusBars(WindowInsetsController controller)
	{
		// A value of 0 under that mask clears just that flag and leaves other appearance flags
		// untouched.
		controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
	}

	public static void noOp() { }
}
