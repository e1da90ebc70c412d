package app.tooltip;

import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

/**
 * Moves the screen x of a measured tooltip so that it stays inside its root layout: a centred
 * tooltip on both sides, one at the anchor's left on the right side, one at its right on the left.
 */
public final class TooltipAnimator {

    public static void anchorCenter(View tooltipView, ViewGroup root, Point point, ViewPosition rootPosition) {
        // The right clamp runs first and the left clamp second. A tooltip wider than the root
        // therefore ends up at the left edge.
        anchorLeft(tooltipView, root, point, null, rootPosition);
        anchorRight(tooltipView, root, point, null, rootPosition);
    }

    public static void anchorLeft(View tooltipView, ViewGroup root, Point point, ViewPosition anchorPosition, ViewPosition rootPosition) {
        // Root at x 0, width 1080, right padding 16: the limit is 1064. A 300 px tooltip at x 900
        // moves to 764.
        int right = rootPosition.x + root.getWidth() - root.getPaddingRight();
        if (point.x + tooltipView.getMeasuredWidth() > right) {
            point.x = right - tooltipView.getMeasuredWidth();
        }
    }

    public static void anchorRight(View tooltipView, ViewGroup root, Point point, ViewPosition anchorPosition, ViewPosition rootPosition) {
        // Only the root's left padding counts, so x never goes below rootPosition.x plus that
        // padding.
        int left = rootPosition.x + root.getPaddingLeft();
        if (point.x < left) {
            point.x = left;
        }
    }
}
