/*
 * Shows the second guide page by fading in seven pictures in sequence. initContent animates img2
 * at once and schedules img3 to img8 on six handlers, one every 250 ms, up to 1500 ms. The views
 * come from GuideFrag2$$ViewBinder and must be bound before initContent runs, because every
 * runnable dereferences them. isCreate is set in onCreate and read in setUserVisibleHint.
 */
package com.rennoria.huracan.presenter.main.guide;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.Bind;

import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseFragment;

public class GuideFrag2 extends BaseFragment {

    /**
     * These fields are package-private so GuideFrag2$$ViewBinder can assign them. The binder and
     * these annotations must name the same ids.
     */
    @Bind(R.id.image_guide_car)
    ImageView img2;
    @Bind(R.id.img_guide_2_3)
    ImageView img3;
    @Bind(R.id.image_guide_2_4)
    ImageView img4;
    @Bind(R.id.image_guide_2_5)
    ImageView img5;
    @Bind(R.id.image_guide_2_up)
    ImageView img6;
    @Bind(R.id.image_guide_2_7)
    ImageView img7;
    @Bind(R.id.image_guide_2_8)
    ImageView img8;

    /**
     * Becomes true once onCreate has run. setUserVisibleHint tests it only together with the
     * visibility flag.
     */
    protected boolean isCreate = false;

    /**
     * All these handlers share the Looper of the thread that constructs the fragment, so the
     * posted runnables run on that thread in order of their delays.
     */
    private Handler handler = new Handler();
    private Handler handler1 = new Handler();
    private Handler handler2 = new Handler();
    private Handler handler3 = new Handler();
    private Handler handler4 = new Handler();
    private Handler handler5 = new Handler();
    private Handler handler6 = new Handler();

    public GuideFrag2() {
        super(R.layout.fragment_guide_2);
    }

    @Override
    protected void initHead() {

    }

    @Override
    protected void initContent() {

        // A fresh Animation for each view keeps each view's timing independent. img3 and img7 use
        // anim_guide; the others use anim_guide100.
        final Animation img2Animation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_guide100);
        final Animation img3Animation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_guide);
        final Animation img4Animation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_guide100);
        final Animation img5Animation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_guide100);
        final Animation img6Animation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_guide100);
        final Animation img7Animation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_guide);
        final Animation img8Animation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_guide100);

        img2.startAnimation(img2Animation);
        // The view is made visible in the same step that starts its animation, so it first appears
        // under that animation.
        img2.setVisibility(View.VISIBLE);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                img3.startAnimation(img3Animation);
                img3.setVisibility(View.VISIBLE);
            }
        }, 250);

        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                img4.startAnimation(img4Animation);
                img4.setVisibility(View.VISIBLE);
            }
        }, 500);
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                img5.startAnimation(img5Animation);
                img5.setVisibility(View.VISIBLE);
            }
        }, 750);
        // The steps keep the same 250 ms spacing: img6 at 1000 ms, img7 at 1250 ms and img8 at
        // 1500 ms, all measured from the initContent call rather than from the previous step.
        handler3.postDelayed(new Runnable() {
            @Override
            public void run() {
                img6.startAnimation(img6Animation);
                img6.setVisibility(View.VISIBLE);
            }
        }, 1000);
        handler4.postDelayed(new Runnable() {
            @Override
            public void run() {
                img7.startAnimation(img7Animation);
                img7.setVisibility(View.VISIBLE);
            }
        }, 1250);
        handler5.postDelayed(new Runnable() {
            @Override
            public void run() {
                img8.startAnimation(img8Animation);
                img8.setVisibility(View.VISIBLE);
            }
        }, 1500);


    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCreate = true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isCreate) {
        }
    }

    @Override
    protected void initLogic() {

    }

    @Override
    protected void initListener() {

    }

}
