package app.accessibility;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Helper for setting accessibility traversal order on node info objects.
 */
public final class AccessibilityTraversal {
    /**
     * Makes accessibility services visit the node described by {@code info} after {@code view}.
     */
    public static void linkTraversalAfter(View view, AccessibilityNodeInfo info) {
        // Orders this node after the given view in accessibility traversal.
        info.setTraversalAfter(view);
    }
}
