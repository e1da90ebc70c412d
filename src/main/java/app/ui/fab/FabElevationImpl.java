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
    public final void g() {

    }

    @Override
    public final void h() {
        n();
        // n() does not return normally
        throw null;
    }

    @Override
    public final void l() {

    }

    @Override
    public final void j(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ) {
        // On API 21, i() applies the state values directly, so refreshing the drawable state is
        // enough.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            q.refreshDrawableState();

        } else {
            StateListAnimator currentAnimator = this.q.getStateListAnimator();
            // Rebuilds only while the view still holds the animator set here last time (both may
            // start as null), so an animator installed elsewhere is kept.
            if (currentAnimator == this.stateListAnimator) {
                StateListAnimator newAnimator = new StateListAnimator();
                // C gets the pressed translation, while D, E and F share the hovered and focused
                // value.
                newAnimator.addState(C, this.createElevationAnimator(elevation, pressedTranslationZ));
                newAnimator.addState(D, this.createElevationAnimator(elevation, hoveredFocusedTranslationZ));
                newAnimator.addState(E, this.createElevationAnimator(elevation, hoveredFocusedTranslationZ));
                newAnimator.addState(F, this.createElevationAnimator(elevation, hoveredFocusedTranslationZ));

                AnimatorSet set = new AnimatorSet();
                ArrayList<Animator> animations = new ArrayList();
                animations.add(ObjectAnimator.ofFloat(this.q, "elevation", elevation).setDuration(0L));
                // On API 22 to 24 the current translationZ is held for 100 ms before it drops to
                // 0.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
                    animations.add(ObjectAnimator.ofFloat(this.q, View.TRANSLATION_Z, this.q.getTranslationZ()).setDuration(100));
                }
                animations.add(ObjectAnimator.ofFloat(this.q, View.TRANSLATION_Z, 0.0F).setDuration(100L));
                set.playSequentially(animations.toArray(new Animator[0]));
                set.setInterpolator(x);

                // In state G the elevation is set at once and translationZ then settles to 0. This
                // takes about 200 ms on API 22 to 24 and 100 ms on other levels.
                newAnimator.addState(G, set);
                // State H sets both elevation and translationZ to 0.
                newAnimator.addState(H, this.createElevationAnimator(0, 0));

                this.stateListAnimator = newAnimator;
                this.q.setStateListAnimator(newAnimator);
            }
        }

        // When this holds, n() runs and does not return normally, as in h().
        if (this.shouldSkipElevation()) {
            n();
            throw null;
        }
    }

    /**
     * Sets the elevation at once and animates the translationZ over 100 ms.
     */
    public final AnimatorSet createElevationAnimator(float elevation, float translationZ) {
        AnimatorSet set = new AnimatorSet();
        set
                .play(ObjectAnimator.ofFloat(this.q, "elevation", elevation).setDuration(0))
                .with(ObjectAnimator.ofFloat(this.q, View.TRANSLATION_Z, translationZ).setDuration(100L));
        set.setInterpolator(x);
        return set;
    }

    @Override
    public final void m() {

    }

    @Override
    public final float e() {
        return this.q.getElevation();
    }

    @Override
    public final void i(int[] viewState) {
        // Only API 21 sets these values by hand; later levels use the state list animator built in
        // j().
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            if (q.isEnabled()) {
                q.setElevation(this.d);
                // Pressed takes priority over focused or hovered. A disabled view gets both values
                // cleared.
                if (this.q.isPressed()) {
                    this.q.setTranslationZ(this.f);
                } else if (this.q.isFocused() || this.q.isHovered()) {
                    this.q.setTranslationZ(this.e);
                } else {
                    this.q.setTranslationZ(0);
                }
            } else {
                this.q.setElevation(0);
                this.q.setTranslationZ(0);
            }
        }
    }

    /**
     * True when compat padding is enabled, or when flag b is set and the size dimension is negative.
     */
    public final boolean shouldSkipElevation() {
        return (((FloatingActionButton.b_2) this.r).this$0.j ||
                this.b && this.q.getSizeDimension() < 0);
    }

    @Override
    public final void f(Rect rect) {
        // When this$0.j is set, the base class fills the rect. Otherwise the padding is 0 unless b
        // is set and the size dimension is negative.
        if (((FloatingActionButton.b_2) this.r).this$0.j) {
            super.f(rect);
        } else {
            int padding = 0;
            if (this.b && this.q.getSizeDimension() < 0) {
                // Half the negative size goes on each side, using integer division. A size
                // dimension of -41 gives 20 px of padding.
                padding = (0 - this.q.getSizeDimension()) / 2;
            }
            rect.set(padding, padding, padding, padding);
        }

    }
}
