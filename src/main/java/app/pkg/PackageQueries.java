/*
 * Wraps the PackageManager of a stored Context to look up application and package info for a
 * package name, and to tell whether the process behind the current Binder call is an instant app.
 */
package app.pkg;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Process;

import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.common.wrappers.InstantApps;

public final class PackageQueries {

    public final Context context;

    public PackageQueries(Context context) {
        this.context = context;
    }

    /**
     * Takes flags first and passes them second to PackageManager; throws NameNotFoundException
     * when no such package is installed.
     */
    public final ApplicationInfo getApplicationInfo(int flags, String callingPackage)
            throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(callingPackage, flags);
    }

    public final PackageInfo getPackageInfo(int flags, String callingPackage)
            throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(callingPackage, flags);
    }

    public final boolean isCallerInstantApp() {
        // A call from this app's own uid is answered from the stored context; other callers are
        // resolved by package name on API 26 and later, and below that the answer is false.
        if (Binder.getCallingUid() == Process.myUid()) {
            return InstantApps.isInstantApp(this.context);
        }
        if (PlatformVersion.isAtLeastO()) {
            String nameForUid = this.context.getPackageManager().getNameForUid(Binder.getCallingUid());
            // getNameForUid gives null for a uid it cannot map, which also ends in false.
            if (nameForUid != null) {
                return this.context.getPackageManager().isInstantApp(nameForUid);
            }
        }
        return false;
    }
}
