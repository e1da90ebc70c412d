package app.layout;

import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

public final class LayoutDirection {

    /** Whether the default locale is written right to left. */
    public static boolean isRtl() {
        // Locale.getDefault() is read on every call, so a locale change shows on the next call.
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }
}
