/*
 * Shows the third guide page by fading in six pictures in turn. initContent starts img2 at once
 * and posts img3 to img7 to five handlers at 250, 500, 750, 1000 and 1250 ms; each runnable starts
 * an animation and makes its view visible. GuideFrag3$$ViewBinder binds the views, and they must
 * exist before initContent runs. onCreate sets isCreate, which setUserVisibleHint reads.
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

public class GuideFrag3 extends BaseFragment {


    /**
     * These fields are package-private because GuideFrag3$$ViewBinder writes them directly.
     */
    @Bind(R.id.image_guide_3_2)
    ImageView img2;
    @Bind(R.id.image_guide_3_3)
    ImageView img3;
    @Bind(R.id.image_guide_3_4)
    ImageView img4;
    @Bind(R.id.image_guide_3_5)
    ImageView img5;
    @Bind(R.id.image_guide_3_6)
    ImageView img6;
    @Bind(R.id.image_guide_3_7)
    ImageView img7;

    /**
     * All five handlers use the Looper of the thread that constructs the fragment, so every
     * delayed step runs on that thread.
     */
    private Handler handler = new Handler();
    private Handler handler1 = new Handler();
    private Handler handler2 = new Handler();
    private Handler handler3 = new Handler();
    private Handler handler4 = new Handler();
    /**
     * This flag is private here, unlike the protected flag in GuideFrag1 and GuideFrag2, and only
     * this class reads it.
     */
    private boolean isCreate = false;

    public GuideFrag3() {
        super(R.layout.fragment_guide_3);
    }

    @Override
    protected void initHead() {

    }

    @Override
    protected void initContent() {
        final Animation img2Animation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_guide100);
        final Animation img3Animation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_guide100);
        final Animation img4Animation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_guide100);
        // img5 is the only view on this page that uses anim_guide. The other five load
        // anim_guide100, each as its own instance.
        final Animation img5Animation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_guide);
        final Animation img6Animation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_guide100);
        final Animation img7Animation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_guide100);

        img2.startAnimation(img2Animation);
        img2.setVisibility(View.VISIBLE);
        // Delays are absolute from this call, not chained, so changing one step's delay does not
        // move the others.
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
        // For example, img6 appears 1000 ms after img2, and img7 follows 250 ms later, at 1250 ms.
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

    }

    @Override
    protected void initLogic() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCreate = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isCreate) {
        }
    }
}
