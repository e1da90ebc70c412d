package app.tooltip;

import android.view.View;

/** Where a view's top left corner is on screen. */
public final class ViewPosition {
    public final int x;
    public final int y;

    public ViewPosition(View view) {
        int[] location = new int[2];
        // The position is read once here, so it does not follow later moves or scrolls of the
        // view.
        view.getLocationOnScreen(location);
        x = location[0];
        y = location[1];
    }
}
