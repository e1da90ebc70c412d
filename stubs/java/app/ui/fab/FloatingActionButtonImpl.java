package app.ui.fab;

import android.animation.TimeInterpolator;
import android.graphics.Rect;

import com.google.android.material.animation.AnimationUtils;

/**
 * Stand-in for the base of Material's package-private FloatingActionButtonImpl, with the names of
 * its members that FabElevationImpl and RotationWatcher use (l aside: its use shows no name). The
 * real class (material 1.4.0) can't be extended from outside its package, so this base sits in
 * app.ui.fab and leaves Material's own classes alone. Members: what the two use.
 */
abstract class FloatingActionButtonImpl {

    static final TimeInterpolator ELEVATION_ANIM_INTERPOLATOR = AnimationUtils.FAST_OUT_LINEAR_IN_INTERPOLATOR;
    static final int[] PRESSED_ENABLED_STATE_SET = {android.R.attr.state_pressed, android.R.attr.state_enabled};
    static final int[] HOVERED_FOCUSED_ENABLED_STATE_SET = {android.R.attr.state_hovered, android.R.attr.state_focused, android.R.attr.state_enabled};
    static final int[] FOCUSED_ENABLED_STATE_SET = {android.R.attr.state_focused, android.R.attr.state_enabled};
    static final int[] HOVERED_ENABLED_STATE_SET = {android.R.attr.state_hovered, android.R.attr.state_enabled};
    static final int[] ENABLED_STATE_SET = {android.R.attr.state_enabled};
    static final int[] EMPTY_STATE_SET = {};

    final FloatingActionButton view;
    final FloatingActionButton.ShadowDelegateImpl shadowViewDelegate;
    boolean ensureMinTouchTargetSize;
    float elevation;
    float hoveredFocusedTranslationZ;
    float pressedTranslationZ;
    float rotation;

    FloatingActionButtonImpl(FloatingActionButton view, FloatingActionButton.ShadowDelegateImpl shadowViewDelegate) {
        this.view = view;
        this.shadowViewDelegate = shadowViewDelegate;
    }

    abstract void jumpDrawableToCurrentState();

    abstract void onCompatShadowChanged();

    abstract void onDrawableStateChanged(int[] viewState);

    abstract void onElevationsChanged(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ);

    abstract void l();

    abstract void updateFromViewRotation();

    abstract float getElevation();

    /** Room for the shadow at its highest, half as much again above and below. */
    void getPadding(Rect rect) {
        float shadow = getElevation() + pressedTranslationZ;
        int horizontal = (int) Math.ceil(shadow);
        int vertical = (int) Math.ceil(shadow * 1.5f);
        rect.set(horizontal, vertical, horizontal, vertical);
    }

    /** Gives the button the padding getPadding(rect) asks for. */
    final void updatePadding() {
        Rect rect = new Rect();
        getPadding(rect);
        view.setPadding(rect.left, rect.top, rect.right, rect.bottom);
    }
}
