package app.ui.fab;

import android.animation.TimeInterpolator;
import android.graphics.Rect;

import com.google.android.material.animation.AnimationUtils;

/**
 * Stand-in for the base of Material's package-private FloatingActionButtonImpl under the shrunk
 * names FabElevationImpl and RotationWatcher use (q the button, r its shadow delegate, b
 * ensureMinTouchTargetSize, d elevation, e hovered/focused and f pressed translationZ, j the last
 * rotation, x the elevation interpolator, C to H the state sets). No served Material has these
 * names, and the real class (material 1.4.0) can't be extended from outside its package, so this
 * base sits in app.ui.fab and leaves Material's own classes alone. Members: what the two use.
 */
abstract class FloatingActionButtonImpl {

    static final TimeInterpolator x = AnimationUtils.FAST_OUT_LINEAR_IN_INTERPOLATOR;
    static final int[] C = {android.R.attr.state_pressed, android.R.attr.state_enabled};
    static final int[] D = {android.R.attr.state_hovered, android.R.attr.state_focused, android.R.attr.state_enabled};
    static final int[] E = {android.R.attr.state_focused, android.R.attr.state_enabled};
    static final int[] F = {android.R.attr.state_hovered, android.R.attr.state_enabled};
    static final int[] G = {android.R.attr.state_enabled};
    static final int[] H = {};

    final FloatingActionButton q;
    final FloatingActionButton.b_2 r;
    boolean b;
    float d;
    float e;
    float f;
    float j;

    FloatingActionButtonImpl(FloatingActionButton view, FloatingActionButton.b_2 shadowViewDelegate) {
        this.q = view;
        this.r = shadowViewDelegate;
    }

    /** jumpDrawableToCurrentState. */
    abstract void g();

    /** onCompatShadowChanged. */
    abstract void h();

    /** onDrawableStateChanged. */
    abstract void i(int[] viewState);

    /** onElevationsChanged. */
    abstract void j(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ);

    abstract void l();

    /** updateFromViewRotation. */
    abstract void m();

    /** getElevation. */
    abstract float e();

    /** getPadding: room for the shadow at its highest, half as much again above and below. */
    void f(Rect rect) {
        float shadow = e() + f;
        int horizontal = (int) Math.ceil(shadow);
        int vertical = (int) Math.ceil(shadow * 1.5f);
        rect.set(horizontal, vertical, horizontal, vertical);
    }

    /** updatePadding: gives the button the padding f(rect) asks for. */
    final void n() {
        Rect rect = new Rect();
        f(rect);
        q.setPadding(rect.left, rect.top, rect.right, rect.bottom);
    }
}
