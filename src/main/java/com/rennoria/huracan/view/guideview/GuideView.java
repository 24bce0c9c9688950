/*
 * Places a full-window layer over the activity and fills it with a veil that has a hole over a
 * target view. show adds the layer to the decor view and posts placeHole to the target, so
 * positions are read after layout. placeHole works out the hole, builds the veil path, puts the
 * custom view next to the hole and redraws; onDraw only fills that path. The Builder writes the
 * fields directly; targetView must be set before show, and shape, radius and direction choose the
 * geometry.
 */
package com.rennoria.huracan.view.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * First-run guide layer over the whole window: a coloured veil with a hole (circle or rounded
 * rectangle) around a target view, and a custom view (the explanation) placed below, above or to
 * the right of the hole. A tap anywhere calls the click callback.
 */
public class GuideView extends FrameLayout {

    public enum Direction {
        TOP, BOTTOM, RIGHT
    }

    public enum MyShape {
        CIRCULAR, RECTANGULAR
    }

    public interface OnClickCallback {
        void onClickedGuideView();
    }

    private View targetView;
    private View customGuideView;
    private Direction direction;
    private MyShape shape;
    private int radius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path veil = new Path();
    private final RectF hole = new RectF();

    /**
     * Only the Builder creates instances. setWillNotDraw(false) is needed because a FrameLayout
     * does not call onDraw by default, and without it the veil would never be painted.
     */
    private GuideView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    /**
     * Lays the guide over the activity's window, after the target view has been laid out.
     */
    public void show() {
        // The cast throws ClassCastException unless the context is an Activity.
        final ViewGroup decor = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Posting to the target runs placeHole after the pending layout pass, when its size and
        // window location are valid.
        targetView.post(new Runnable() {
            @Override
            public void run() {
                placeHole(decor);
            }
        });
    }

    public void hide() {
        // Does nothing when the layer is not attached.
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }

    private void placeHole(ViewGroup decor) {
        int[] target = new int[2];
        int[] origin = new int[2];
        targetView.getLocationInWindow(target);
        getLocationInWindow(origin);
        // Subtracting the layer's own window position gives coordinates inside the layer: a target
        // at (100, 300) under a layer at (0, 0) gives left 100 and top 300.
        float left = target[0] - origin[0];
        float top = target[1] - origin[1];
        float cx = left + targetView.getWidth() / 2f;
        float cy = top + targetView.getHeight() / 2f;
        if (shape == MyShape.CIRCULAR) {
            // A circular hole is the square around the circle centred on the target; radius 60 at
            // centre (150, 340) gives 90, 280, 210, 400.
            hole.set(cx - radius, cy - radius, cx + radius, cy + radius);
        } else {
            // A rectangular hole takes the target's bounds exactly; radius only rounds the
            // corners.
            hole.set(left, top, left + targetView.getWidth(), top + targetView.getHeight());
        }
        veil.reset();
        // With even-odd filling, the area inside both the full rectangle and the hole counts as
        // outside and stays unpainted, so the target shows through.
        veil.setFillType(Path.FillType.EVEN_ODD);
        veil.addRect(0, 0, decor.getWidth(), decor.getHeight(), Path.Direction.CW);
        if (shape == MyShape.CIRCULAR) {
            veil.addCircle(cx, cy, radius, Path.Direction.CW);
        } else {
            veil.addRoundRect(hole, radius, radius, Path.Direction.CW);
        }
        if (customGuideView != null) {
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (direction == Direction.TOP) {
                // For TOP the view is anchored to the layer's bottom, and this margin lifts its
                // bottom edge to the hole's top: decor height 1920 and hole top 280 give 1640.
                lp.gravity = Gravity.BOTTOM;
                // Clamped at 0 so that a hole starting left of the screen gives no negative
                // margin.
                lp.leftMargin = Math.max(0, (int) hole.left);
                lp.bottomMargin = (int) (decor.getHeight() - hole.top);
            } else if (direction == Direction.RIGHT) {
                lp.leftMargin = (int) hole.right;
                lp.topMargin = (int) hole.top;
            } else {
                lp.leftMargin = Math.max(0, (int) hole.left);
                lp.topMargin = (int) hole.bottom;
            }
            // Removing first lets placeHole run again without adding the same child twice.
            removeView(customGuideView);
            addView(customGuideView, lp);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Until placeHole has run the veil path is empty, so nothing is drawn.
        canvas.drawPath(veil, paint);
    }

    /**
     * Builds a GuideView: newInstance(context) … build(). The context must be the activity.
     */
    public static class Builder {
        /**
         * Each Builder owns one GuideView; every setter changes it, and build returns that same
         * instance each time.
         */
        private final GuideView guideView;

        private Builder(Context context) {
            guideView = new GuideView(context);
        }

        public static Builder newInstance(Context context) {
            return new Builder(context);
        }

        public Builder setTargetView(View target) {
            guideView.targetView = target;
            return this;
        }

        public Builder setCustomGuideView(View view) {
            guideView.customGuideView = view;
            return this;
        }

        public Builder setDirction(Direction direction) {
            guideView.direction = direction;
            return this;
        }

        public Builder setShape(MyShape shape) {
            guideView.shape = shape;
            return this;
        }

        /**
         * The circle's radius, or the rectangle's corner radius, in pixels.
         */
        public Builder setRadius(int radius) {
            guideView.radius = radius;
            return this;
        }

        public Builder setBgColor(int color) {
            guideView.paint.setColor(color);
            return this;
        }

        public Builder setOnclickListener(final OnClickCallback callback) {
            // The whole layer is clickable, including the hole, so a tap on the target also
            // triggers the callback.
            guideView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onClickedGuideView();
                }
            });
            return this;
        }

        public GuideView build() {
            return guideView;
        }
    }
}
