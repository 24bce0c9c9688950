/*
 * Drives a WaveView from a ValueAnimator that runs linearly from 0 to 1 in one second and repeats
 * without end. Each frame passes the value to setWaveShiftRatio, which redraws the view.
 */
package com.rennoria.huracan.view;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

/**
 * Runs a WaveView's wave: start() moves it endlessly (one width per second), cancel() stops it.
 */
public class WaveHelper {

    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

    public WaveHelper(final WaveView waveView) {
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(1000);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The wave's sine has a period of one view width, so ratio 1 draws the same wave
                // as 0 and each repeat joins without a jump.
                waveView.setWaveShiftRatio((Float) animation.getAnimatedValue());
            }
        });
    }

    public void start() {
        animator.start();
    }

    public void cancel() {
        animator.cancel();
    }
}
