/*
 * Implements the blur controller with no effect. Every setter ignores its argument and returns
 * this, so chained calls still work. updateBlur and destroy do nothing, and draw stores nothing
 * and always reports true.
 */
package blur;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class NoOpBlurController implements BlurController {

    @Override
    public BlurViewFacade setBlurRadius(float radius) {
        return this;
    }

    @Override
    public BlurViewFacade setFrameClearDrawable(Drawable windowBackground) {
        return this;
    }

    @Override
    public BlurViewFacade setOverlayColor(int overlayColor) {
        return this;
    }

    @Override
    public BlurViewFacade setBlurAutoUpdate(boolean autoUpdate) {
        return this;
    }

    @Override
    public void updateBlur() {
    }

    @Override
    public boolean draw(Canvas canvas) {
        return true;
    }

    @Override
    public void destroy() {
    }
}
