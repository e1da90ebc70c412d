package app.tooltip;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

/** The tooltip views on screen, keyed by the id of their anchor view. */
public final class TooltipManager {
    /**
     * Each anchor id holds one view, and a second put for the same id replaces the first.
     */
    public final Map<Integer, View> tooltipViews = new HashMap<>();
    public long animationDuration = 400;
}
