// Stand-in for eightbitlab.com.blurview.BlurView (Dimezis BlurView, not on Maven Central): draws the overlay colour, without a blur renderer.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Once set up with a target, draws its overlay colour under its children. The blur radius and the
 * frame-clear drawable are kept but nothing is blurred.
 */
public class BlurView extends FrameLayout {

    private BlurTarget target;
    private Drawable frameClearDrawable;
    private float blurRadius;
    private int overlayColor;

    public BlurView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public BlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    public BlurView setupWith(BlurTarget target) {
        this.target = target;
        invalidate();
        return this;
    }

    public BlurView setFrameClearDrawable(Drawable frameClearDrawable) {
        this.frameClearDrawable = frameClearDrawable;
        return this;
    }

    public BlurView setBlurRadius(float radius) {
        this.blurRadius = radius;
        return this;
    }

    public BlurView setOverlayColor(int overlayColor) {
        if (this.overlayColor != overlayColor) {
            this.overlayColor = overlayColor;
            invalidate();
        }
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        if (target != null) {
            canvas.drawColor(overlayColor);
        }
        super.draw(canvas);
    }
}
