package app.ui.fab;

import android.content.Context;
import android.widget.ImageButton;

/**
 * Stand-in for Material's FloatingActionButton as the FloatingActionButtonImpl stand-in (see
 * there) sees it: compatPadding, and the shadow delegate whose this$0 is the button. The
 * real com.google.android.material.floatingactionbutton.FloatingActionButton is untouched.
 */
class FloatingActionButton extends ImageButton {

    boolean compatPadding;

    FloatingActionButton(Context context) {
        super(context);
    }

    /** Material's normal size, 56dp, in px. */
    int getSizeDimension() {
        return Math.round(56 * getResources().getDisplayMetrics().density);
    }

    static final class ShadowDelegateImpl {
        final FloatingActionButton this$0;

        ShadowDelegateImpl(FloatingActionButton button) {
            this.this$0 = button;
        }
    }
}
