/*
 * Before each draw, copies the view's rotation into its owner and notifies the owner only when it
 * changed.
 */
package app.ui.fab;

import android.view.ViewTreeObserver;

public final class RotationWatcher implements ViewTreeObserver.OnPreDrawListener {
    public final FloatingActionButtonImpl owner;

    public RotationWatcher(FloatingActionButtonImpl owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onPreDraw() {
        float rotation = this.owner.view.getRotation();
        if (this.owner.rotation != rotation) {
            this.owner.rotation = rotation;
            this.owner.updateFromViewRotation();
        }
        // True lets the draw go ahead.
        return true;
    }
}
