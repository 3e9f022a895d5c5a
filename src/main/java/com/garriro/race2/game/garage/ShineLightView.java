/*
 * Shows nine shine-light images, each paired by number with its own animation and listener. The
 * constructor builds it in four steps whose order matters: inflate and find the images, place them
 * from ShineLightRects, load the animations and attach each to its image, then bind the listeners.
 * startAnimations and cancelAnimations afterwards act on all nine at once, each skipping
 * animations already in the target state.
 */
package com.garriro.race2.game.garage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.tencent.tmgp.rcyufen.R;

public class ShineLightView extends ScaledLayout {
    private Context context;
    private View rootView;
    /**
     * anim1 to anim9 stay null until loadAnimations; animN belongs to shineLightN and gets a
     * ShineLightListenerN, so renumbering one of them means renumbering all three.
     */
    Animation anim1;
    Animation anim2;
    Animation anim3;
    Animation anim4;
    Animation anim5;
    Animation anim6;
    Animation anim7;
    Animation anim8;
    Animation anim9;
    /**
     * Each image is looked up by id in the inflated layout; findViewById returns null for a
     * missing id, which would make loadAnimations fail on setAnimation.
     */
    private ImageView shineLight1;
    private ImageView shineLight2;
    private ImageView shineLight3;
    private ImageView shineLight4;
    private ImageView shineLight5;
    private ImageView shineLight6;
    private ImageView shineLight7;
    private ImageView shineLight8;
    private ImageView shineLight9;

    public ShineLightView(Context context) {
        super(context);
        // Set before initViews runs; loadAnimations passes this field to AnimationUtils, while
        // initViews inflates with getContext() instead.
        this.context = context;
        initViews();
        applyLayout();
        // loadAnimations needs the image fields from initViews for setAnimation, and
        // bindAnimationListeners needs the animations loadAnimations creates, so these calls
        // cannot be swapped or moved before initViews.
        loadAnimations();
        bindAnimationListeners();
    }

    private void bindAnimationListeners() {
        // An Animation keeps one listener, so calling setAnimationListener again on the same
        // animation replaces the one bound here.
        anim1.setAnimationListener(new ShineLightListener1(this));
        anim2.setAnimationListener(new ShineLightListener2(this));
        anim3.setAnimationListener(new ShineLightListener3(this));
        anim4.setAnimationListener(new ShineLightListener4(this));
        anim5.setAnimationListener(new ShineLightListener5(this));
        anim6.setAnimationListener(new ShineLightListener6(this));
        anim7.setAnimationListener(new ShineLightListener7(this));
        anim8.setAnimationListener(new ShineLightListener8(this));
        anim9.setAnimationListener(new ShineLightListener9(this));
    }

    private void loadAnimations() {
        // loadAnimation creates a new Animation object on each call, so separate ShineLightView
        // instances do not share animation state.
        this.anim1 = AnimationUtils.loadAnimation(context, R.anim.animation_shine_light_01);
        this.anim2 = AnimationUtils.loadAnimation(context, R.anim.animation_shine_light_02);
        this.anim3 = AnimationUtils.loadAnimation(context, R.anim.animation_shine_light_03);
        this.anim4 = AnimationUtils.loadAnimation(context, R.anim.animation_shine_light_04);
        this.anim5 = AnimationUtils.loadAnimation(context, R.anim.animation_shine_light_05);
        this.anim6 = AnimationUtils.loadAnimation(context, R.anim.animation_shine_light_06);
        this.anim7 = AnimationUtils.loadAnimation(context, R.anim.animation_shine_light_07);
        this.anim8 = AnimationUtils.loadAnimation(context, R.anim.animation_shine_light_08);
        this.anim9 = AnimationUtils.loadAnimation(context, R.anim.animation_shine_light_09);

        // setAnimation attaches each animation to its image without starting it; starting is left
        // to startAnimations.
        shineLight1.setAnimation(anim1);
        shineLight2.setAnimation(anim2);
        shineLight3.setAnimation(anim3);
        shineLight4.setAnimation(anim4);
        shineLight5.setAnimation(anim5);
        shineLight6.setAnimation(anim6);
        shineLight7.setAnimation(anim7);
        shineLight8.setAnimation(anim8);
        shineLight9.setAnimation(anim9);
    }

    public void startAnimations() {
        // An animation whose hasStarted is already true is skipped, so a second call does not
        // restart it. Example: if only anim3 has started, the other eight are started and anim3 is
        // left alone.
        if (this.anim1 != null && !this.anim1.hasStarted()) {
            this.anim1.start();
        }
        if (this.anim2 != null && !this.anim2.hasStarted()) {
            this.anim2.start();
        }
        if (this.anim3 != null && !this.anim3.hasStarted()) {
            this.anim3.start();
        }
        if (this.anim4 != null && !this.anim4.hasStarted()) {
            this.anim4.start();
        }
        if (this.anim5 != null && !this.anim5.hasStarted()) {
            this.anim5.start();
        }
        if (this.anim6 != null && !this.anim6.hasStarted()) {
            this.anim6.start();
        }
        if (this.anim7 != null && !this.anim7.hasStarted()) {
            this.anim7.start();
        }
        if (this.anim8 != null && !this.anim8.hasStarted()) {
            this.anim8.start();
        }
        if (this.anim9 != null && !this.anim9.hasStarted()) {
            this.anim9.start();
        }
    }

    public void cancelAnimations() {
        // Animations that have already ended are skipped. For a started one, cancel() also calls
        // its listener's onAnimationEnd, so the ShineLightListener bound to it reacts as if it had
        // ended.
        if (this.anim1 != null && !this.anim1.hasEnded()) {
            this.anim1.cancel();
        }
        if (this.anim2 != null && !this.anim2.hasEnded()) {
            this.anim2.cancel();
        }
        if (this.anim3 != null && !this.anim3.hasEnded()) {
            this.anim3.cancel();
        }
        if (this.anim4 != null && !this.anim4.hasEnded()) {
            this.anim4.cancel();
        }
        if (this.anim5 != null && !this.anim5.hasEnded()) {
            this.anim5.cancel();
        }
        if (this.anim6 != null && !this.anim6.hasEnded()) {
            this.anim6.cancel();
        }
        if (this.anim7 != null && !this.anim7.hasEnded()) {
            this.anim7.cancel();
        }
        if (this.anim8 != null && !this.anim8.hasEnded()) {
            this.anim8.cancel();
        }
        if (this.anim9 != null && !this.anim9.hasEnded()) {
            this.anim9.cancel();
        }
    }

    @Override
    public void initViews() {
        // The layout is inflated with a null parent and added whole as one child, so the nine
        // images are descendants of rootView rather than direct children of this view.
        this.rootView = LayoutInflater.from(getContext()).inflate(R.layout.lay_animation_view, null);
        this.shineLight1 = (ImageView) this.rootView.findViewById(R.id.shineLight01);
        this.shineLight2 = (ImageView) this.rootView.findViewById(R.id.shineLight02);
        this.shineLight3 = (ImageView) this.rootView.findViewById(R.id.shineLight03);
        this.shineLight4 = (ImageView) this.rootView.findViewById(R.id.shineLight04);
        this.shineLight5 = (ImageView) this.rootView.findViewById(R.id.shineLight05);
        this.shineLight6 = (ImageView) this.rootView.findViewById(R.id.shineLight06);
        this.shineLight7 = (ImageView) this.rootView.findViewById(R.id.shineLight07);
        this.shineLight8 = (ImageView) this.rootView.findViewById(R.id.shineLight08);
        this.shineLight9 = (ImageView) this.rootView.findViewById(R.id.shineLight09);
        addView(this.rootView);
    }

    @Override
    public void applyLayout() {
        // Light N gets ShineLightRects.lightN, the same number as its animation and listener.
        this.scaler.applyRect(this.shineLight1, ShineLightRects.light1);
        this.scaler.applyRect(this.shineLight2, ShineLightRects.light2);
        this.scaler.applyRect(this.shineLight3, ShineLightRects.light3);
        this.scaler.applyRect(this.shineLight4, ShineLightRects.light4);
        this.scaler.applyRect(this.shineLight5, ShineLightRects.light5);
        this.scaler.applyRect(this.shineLight6, ShineLightRects.light6);
        this.scaler.applyRect(this.shineLight7, ShineLightRects.light7);
        this.scaler.applyRect(this.shineLight8, ShineLightRects.light8);
        this.scaler.applyRect(this.shineLight9, ShineLightRects.light9);
    }
}
