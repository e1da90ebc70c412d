package app.ui.fab;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import java.util.ArrayList;

public final class FabElevationImpl extends FloatingActionButtonImpl {

    public StateListAnimator stateListAnimator;

    protected FabElevationImpl() {
        super(null, null);
    }

    @Override
    public final void jumpDrawableToCurrentState() {

    }

    @Override
    public final void onCompatShadowChanged() {
        updatePadding();
        // updatePadding() does not return normally
        throw null;
    }

    @Override
    public final void l() {

    }

    @Override
    public final void onElevationsChanged(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ) {
        // On API 21, onDrawableStateChanged() applies the state values directly, so refreshing the
        // drawable state is enough.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            view.refreshDrawableState();

        } else {
            StateListAnimator currentAnimator = this.view.getStateListAnimator();
            // Rebuilds only while the view still holds the animator set here last time (both may
            // start as null), so an animator installed elsewhere is kept.
            if (currentAnimator == this.stateListAnimator) {
                StateListAnimator newAnimator = new StateListAnimator();
                // PRESSED_ENABLED_STATE_SET gets the pressed translation, while
                // HOVERED_FOCUSED_ENABLED_STATE_SET, FOCUSED_ENABLED_STATE_SET and
                // HOVERED_ENABLED_STATE_SET share the hovered and focused value.
                newAnimator.addState(PRESSED_ENABLED_STATE_SET, this.createElevationAnimator(elevation, pressedTranslationZ));
                newAnimator.addState(HOVERED_FOCUSED_ENABLED_STATE_SET, this.createElevationAnimator(elevation, hoveredFocusedTranslationZ));
                newAnimator.addState(FOCUSED_ENABLED_STATE_SET, this.createElevationAnimator(elevation, hoveredFocusedTranslationZ));
                newAnimator.addState(HOVERED_ENABLED_STATE_SET, this.createElevationAnimator(elevation, hoveredFocusedTranslationZ));

                AnimatorSet set = new AnimatorSet();
                ArrayList<Animator> animations = new ArrayList();
                animations.add(ObjectAnimator.ofFloat(this.view, "elevation", elevation).setDuration(0L));
                // On API 22 to 24 the current translationZ is held for 100 ms before it drops to
                // 0.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
                    animations.add(ObjectAnimator.ofFloat(this.view, View.TRANSLATION_Z, this.view.getTranslationZ()).setDuration(100));
                }
                animations.add(ObjectAnimator.ofFloat(this.view, View.TRANSLATION_Z, 0.0F).setDuration(100L));
                set.playSequentially(animations.toArray(new Animator[0]));
                set.setInterpolator(ELEVATION_ANIM_INTERPOLATOR);

                // In state ENABLED_STATE_SET the elevation is set at once and translationZ then
                // settles to 0. This takes about 200 ms on API 22 to 24 and 100 ms on other levels.
                newAnimator.addState(ENABLED_STATE_SET, set);
                // State EMPTY_STATE_SET sets both elevation and translationZ to 0.
                newAnimator.addState(EMPTY_STATE_SET, this.createElevationAnimator(0, 0));

                this.stateListAnimator = newAnimator;
                this.view.setStateListAnimator(newAnimator);
            }
        }

        // When this holds, updatePadding() runs and does not return normally, as in
        // onCompatShadowChanged().
        if (this.shouldSkipElevation()) {
            updatePadding();
            throw null;
        }
    }

    /**
     * Sets the elevation at once and animates the translationZ over 100 ms.
     */
    public final AnimatorSet createElevationAnimator(float elevation, float translationZ) {
        AnimatorSet set = new AnimatorSet();
        set
                .play(ObjectAnimator.ofFloat(this.view, "elevation", elevation).setDuration(0))
                .with(ObjectAnimator.ofFloat(this.view, View.TRANSLATION_Z, translationZ).setDuration(100L));
        set.setInterpolator(ELEVATION_ANIM_INTERPOLATOR);
        return set;
    }

    @Override
    public final void updateFromViewRotation() {

    }

    @Override
    public final float getElevation() {
        return this.view.getElevation();
    }

    @Override
    public final void onDrawableStateChanged(int[] viewState) {
        // Only API 21 sets these values by hand; later levels use the state list animator built in
        // onElevationsChanged().
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            if (view.isEnabled()) {
                view.setElevation(this.elevation);
                // Pressed takes priority over focused or hovered. A disabled view gets both values
                // cleared.
                if (this.view.isPressed()) {
                    this.view.setTranslationZ(this.pressedTranslationZ);
                } else if (this.view.isFocused() || this.view.isHovered()) {
                    this.view.setTranslationZ(this.hoveredFocusedTranslationZ);
                } else {
                    this.view.setTranslationZ(0);
                }
            } else {
                this.view.setElevation(0);
                this.view.setTranslationZ(0);
            }
        }
    }

    /**
     * True when compat padding is enabled, or when ensureMinTouchTargetSize is set and the size
     * dimension is negative.
     */
    public final boolean shouldSkipElevation() {
        return (((FloatingActionButton.ShadowDelegateImpl) this.shadowViewDelegate).this$0.compatPadding ||
                this.ensureMinTouchTargetSize && this.view.getSizeDimension() < 0);
    }

    @Override
    public final void getPadding(Rect rect) {
        // When this$0.compatPadding is set, the base class fills the rect. Otherwise the padding is
        // 0 unless ensureMinTouchTargetSize is set and the size dimension is negative.
        if (((FloatingActionButton.ShadowDelegateImpl) this.shadowViewDelegate).this$0.compatPadding) {
            super.getPadding(rect);
        } else {
            int padding = 0;
            if (this.ensureMinTouchTargetSize && this.view.getSizeDimension() < 0) {
                // Half the negative size goes on each side, using integer division. A size
                // dimension of -41 gives 20 px of padding.
                padding = (0 - this.view.getSizeDimension()) / 2;
            }
            rect.set(padding, padding, padding, padding);
        }

    }
}
