package blur;

import android.graphics.Canvas;

public interface BlurController extends BlurViewFacade {
    /**
     * Adds update, drawing and teardown to the facade's chainable setters.
     */
    void updateBlur();

    /** Draws onto the given canvas. */
    boolean draw(Canvas canvas);

    void destroy();
}
