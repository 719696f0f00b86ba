/*
 * Holds the scale, the rotation in degrees and a translation read from a view. The translation is
 * measured from an offset location and adjusted for scaling and rotation about the view's pivot.
 */
package blur;

import android.view.View;

/**
 * Scale, rotation and translation of a view relative to another location.
 */
public class ViewTransform {

    public final float scaleX;
    public final float scaleY;
    public final float rotation;
    public final float translationX;
    public final float translationY;

    public ViewTransform(float scaleX, float scaleY, float rotation, float translationX, float translationY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.rotation = rotation;
        this.translationX = translationX;
        this.translationY = translationY;
    }

    /**
     * Calculate current view's position relative to offsetViewLocation
     * with the rendering transformation.
     */
    public static ViewTransform fromView(View view, int[] viewLocation, int[] offsetViewLocation) {
        final float scaleX = view.getScaleX();
        final float scaleY = view.getScaleY();
        final float pivotX = view.getPivotX();
        final float pivotY = view.getPivotY();
        final float rotation = view.getRotation();

        final double radians = Math.toRadians(rotation);
        final float cos = (float) Math.cos(radians);
        final float sin = (float) Math.sin(radians);
        // Both location arrays need at least two entries, x then y. At scale 1 and rotation 0 (cos
        // 1, sin 0), the pivot terms vanish and only the plain location difference is left. With
        // scaleX 2, rotation 0 and pivotX 50, tx gains (2*1-1)*50 = 50.
        final float tx = viewLocation[0] - offsetViewLocation[0] + (scaleX * cos - 1) * pivotX - pivotY * scaleY * sin;
        final float ty = viewLocation[1] - offsetViewLocation[1] + pivotY * (cos * scaleY - 1) + pivotX * scaleX * sin;
        return new ViewTransform(scaleX, scaleY, rotation, tx, ty);
    }
}
