package app.tooltip;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

/**
 * What a tooltip shows and where: its text next to anchorView, drawn inside rootLayout. position
 * 0, 1, 2 puts it above the anchor centred, at its left or at its right; gravity 0, 1, 2 centres
 * the text or aligns it to the start or the end.
 */
public final class Tooltip {
    public final Context context;
    public final View anchorView;
    public final ViewGroup rootLayout;
    public final String text;
    /**
     * position and gravity default to 0, which means centred above the anchor with centred text.
     */
    public int position;
    public Typeface typeface;
    public int gravity;
    public int textAppearance = android.R.style.TextAppearance_Small_Inverse;
    /** Width of the arrow under the text in pixels; 0 keeps the drawable's own size. */
    public int arrowWidth;

    /**
     * Only these four values are fixed. The public fields are set on the object before it is
     * shown.
     */
    public Tooltip(Context context, View anchorView, ViewGroup rootLayout, String text) {
        this.context = context;
        this.anchorView = anchorView;
        this.rootLayout = rootLayout;
        this.text = text;
    }
}
