package app.tooltip;

import android.view.View;
import android.view.ViewGroup;

/** A tap on a tooltip view removes it and forgets it, so the next one is built anew. */
public final class TooltipDismissListener implements View.OnClickListener {
    public final TooltipManager manager;

    public TooltipDismissListener(TooltipManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onClick(View view) {
        // The view's tag must be the Integer anchor id it was stored under, or the map keeps the
        // entry.
        manager.tooltipViews.remove(view.getTag());
        ((ViewGroup) view.getParent()).removeView(view);
    }
}
