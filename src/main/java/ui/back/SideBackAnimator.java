/*
 * Drives the predictive back animation of a side-anchored container through Material's back
 * helper. During a gesture, updateProgress turns progress into a container scale around the
 * anchored edge and counter-scales each child. animateBackCommit slides the view past its own
 * edge, then restores translation and scale. resetScale animates every scale back to 1. Gravity is
 * resolved against the view's layout direction.
 */
package ui.back;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.BackEventCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.google.android.material.R;
import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.motion.MaterialBackAnimationHelper;

public class SideBackAnimator extends MaterialBackAnimationHelper<View> {

    /**
     * These maximum scale distances are pixel values read from Material dimension resources and
     * divided by the view's size to get scale factors.
     */
    public final float shrinkDistanceX;
    public final float growDistanceX;
    public final float scaleYDistance;

    /**
     * START and END become LEFT or RIGHT by layout direction, so hasGravity(START, LEFT) is false
     * in a right-to-left layout.
     */
    public final boolean hasGravity(int gravity, int gravityFlag) {
        int absoluteGravity = Gravity.getAbsoluteGravity(gravity, view.getLayoutDirection());
        return (absoluteGravity & gravityFlag) == gravityFlag;
    }

    public SideBackAnimator(View rootView) {
        super(rootView);
        Resources resources = rootView.getResources();
        shrinkDistanceX = resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_x_distance_shrink);
        growDistanceX = resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_x_distance_grow);
        scaleYDistance = resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_y_distance);
    }

    /**
     * Returns 0 when the layout params carry no margins.
     */
    public final int getMarginForSide(boolean isLeftEdge) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            return isLeftEdge ? ((ViewGroup.MarginLayoutParams) params).leftMargin : ((ViewGroup.MarginLayoutParams) params).rightMargin;
        }
        return 0;
    }

    public void resetScale() {
        // Returns before building any animator when no view is set.
        if (view == null) {
            return;
        }

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, View.SCALE_X, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f)
        );

        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            // Each playTogether call adds animators to the same set, so children animate in
            // parallel with the container.
            for (int index = 0; index < viewGroup.getChildCount(); index++) {
                View child = viewGroup.getChildAt(index);
                animatorSet.playTogether(ObjectAnimator.ofFloat(child, View.SCALE_Y, 1f));
            }
        }

        animatorSet.setDuration(cancelDuration);
        animatorSet.start();
    }

    public void startBackProgress(BackEventCompat backEvent) {
        super.onStartBackProgress(backEvent);
    }

    public void animateBackCommit(BackEventCompat backEvent, int gravity, Animator.AnimatorListener animatorListener, ValueAnimator.AnimatorUpdateListener updateListener) {
        boolean isLeftEdge = backEvent.getSwipeEdge() == 0;
        boolean isLeftGravity = hasGravity(gravity, Gravity.LEFT);
        // Example: margin 16, width 300 and scaleX 0.95 give 16 + 285 = 301, enough to move the
        // scaled view fully past its edge.
        float targetTranslationX = (float) (getMarginForSide(isLeftGravity) + view.getWidth() * view.getScaleX());
        // Left gravity slides the view left with a negative value, and any other gravity slides it
        // right.
        float finalTranslationX = isLeftGravity ? -targetTranslationX : targetTranslationX;
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, finalTranslationX);

        if (updateListener != null) {
            animator.addUpdateListener(updateListener);
        }

        animator.setInterpolator(new FastOutSlowInInterpolator());
        // A gesture that has travelled further gets a shorter duration, interpolated from
        // hideDurationMax down to hideDurationMin.
        animator.setDuration(AnimationUtils.lerp(hideDurationMax, hideDurationMin, backEvent.getProgress()));
        // Registered before the caller's listener, so the view is already back at scale 1 with
        // zero translation when that listener's end callback runs.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setTranslationX(0f);
                // Progress 0 gives lerp results of 0, so scaleX, scaleY and each child's scales
                // all return to 1.
                applyBackProgress(0f, isLeftEdge, gravity);
            }
        });

        if (animatorListener != null) {
            animator.addListener(animatorListener);
        }

        animator.start();
    }

    public void applyBackProgress(float progress, boolean isLeftEdge, int gravity) {
        float transformed = interpolateProgress(progress);
        boolean useLeftMargin = hasGravity(gravity, Gravity.LEFT);
        // True when the swipe starts on the same side the view is anchored to; the container then
        // grows, otherwise it shrinks.
        boolean isLeftGravity = isLeftEdge == useLeftMargin;
        int width = view.getWidth();
        int height = view.getHeight();

        // Before layout the size is 0, and the divisions below would not give finite factors.
        if (width <= 0 || height <= 0) {
            return;
        }

        float widthFactor = shrinkDistanceX / width;
        float growFactor = growDistanceX / width;
        float heightFactor = scaleYDistance / height;

        // The anchored edge stays fixed while the opposite edge moves.
        view.setPivotX(useLeftMargin ? 0f : width);

        // Example: shrinkDistanceX 24 and width 300 give widthFactor 0.08, so full progress on a
        // shrink yields scaleX 0.92.
        float scaleXMinusOne = AnimationUtils.lerp(0.0f, isLeftGravity ? growFactor : -widthFactor, transformed);
        float scaleX = scaleXMinusOne + 1.0f;
        float scaleY = 1.0f - AnimationUtils.lerp(0.0f, heightFactor, transformed);

        if (Float.isNaN(scaleX) || Float.isNaN(scaleY)) {
            return;
        }

        view.setScaleX(scaleX);
        view.setScaleY(scaleY);

        // Children are rescaled so that their content keeps its proportions while the container stretches
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int index = 0; index < viewGroup.getChildCount(); index++) {
                View child = viewGroup.getChildAt(index);
                // Since child.getRight() minus child.getWidth() equals child.getLeft(), left
                // gravity puts the pivot at the parent's right edge (width minus left), otherwise
                // at the parent's left edge.
                float pivotX = useLeftMargin
                        ? (width - child.getRight()) + child.getWidth()
                        : -child.getLeft();

                child.setPivotX(pivotX);
                child.setPivotY(-child.getTop());

                // On growth the child takes the opposite offset, e.g. 1.05 gives 0.95, so the net
                // width is 0.9975.
                float childScaleX = isLeftGravity ? 1.0f - scaleXMinusOne : 1.0f;
                // Example: scaleX 0.92 and scaleY 0.96 give childScaleY 0.958, and 0.96 × 0.958 ≈
                // 0.92 matches the net horizontal scale.
                float childScaleY = scaleY != 0f ? (scaleX / scaleY) * childScaleX : 1.0f;

                if (Float.isNaN(childScaleX) || Float.isNaN(childScaleY)) {
                    continue;
                }

                child.setScaleX(childScaleX);
                child.setScaleY(childScaleY);
            }
        }
    }

    public void updateProgress(BackEventCompat backEvent, int gravity) {
        // When onUpdateBackProgress yields null, this gesture event is ignored.
        if (onUpdateBackProgress(backEvent) == null) {
            return;
        }

        // A swipe edge of 0 is BackEventCompat.EDGE_LEFT.
        boolean isLeftEdge = backEvent.getSwipeEdge() == 0;
        applyBackProgress(backEvent.getProgress(), isLeftEdge, gravity);
    }
}
