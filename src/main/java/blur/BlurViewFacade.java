/*
 * Setters for blur radius, frame-clear drawable, overlay color and auto-update, each returning a
 * facade so calls can be chained.
 */
package blur;

import android.graphics.drawable.Drawable;

public interface BlurViewFacade {
    BlurViewFacade setBlurRadius(float radius);

    BlurViewFacade setFrameClearDrawable(Drawable windowBackground);

    BlurViewFacade setOverlayColor(int overlayColor);

    BlurViewFacade setBlurAutoUpdate(boolean autoUpdate);
}
