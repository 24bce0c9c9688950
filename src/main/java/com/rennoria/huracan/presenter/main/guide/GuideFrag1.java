/*
 * Shows the first guide page by fading in four pictures one after another. initContent starts img2
 * at once and posts the other three to handlers at 250 ms steps. The runnables dereference the
 * views, so GuideFrag1$$ViewBinder must have bound them before initContent runs. onCreate records
 * creation in isCreate, which setUserVisibleHint reads.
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

public class GuideFrag1 extends BaseFragment {

    /**
     * These fields are package-private, not private, because GuideFrag1$$ViewBinder assigns them
     * directly.
     */
    @Bind(R.id.img_guide_1_2)
    ImageView img2;
    @Bind(R.id.image_guide_car)
    ImageView img3;
    @Bind(R.id.img_guide_1_4)
    ImageView img4;
    @Bind(R.id.img_guide_1_5)
    ImageView img5;

    /**
     * Each Handler attaches to the Looper of the thread that constructs the fragment, so all
     * delayed runnables run on that thread in order of their delays.
     */
    private Handler handler = new Handler();
    private Handler handler1 = new Handler();
    private Handler handler2 = new Handler();
    protected boolean isCreate = false;

    public GuideFrag1() {
        super(R.layout.fragment_guide_1);
    }

    @Override
    protected void initHead() {

    }

    @Override
    protected void initContent() {
        // Each loadAnimation call returns a separate Animation, so every view animates on its own.
        // img4 uses anim_guide and the rest use anim_guide100.
        final Animation img2Animation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_guide100);
        final Animation img3Animation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_guide100);
        final Animation img4Animation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_guide);
        final Animation img5Animation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_guide100);

        img2.startAnimation(img2Animation);
        img2.setVisibility(View.VISIBLE);
        // Delays count from this call, not from the previous step: img3 starts 250 ms after img2,
        // img4 at 500 ms and img5 at 750 ms.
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

    }

    @Override
    protected void initLogic() {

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
    protected void initListener() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isCreate) {
        }
    }
}
