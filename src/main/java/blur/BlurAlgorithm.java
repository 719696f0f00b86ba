package blur;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Bitmaps passed to blur must use getSupportedBitmapConfig(). Implementations here may return the
 * input bitmap itself, for example after a failure.
 */
public interface BlurAlgorithm {

    /**
     * Blur provided bitmap
     *
     * @param bitmap original bitmap
     * @param radius blur radius
     * @return resulting bitmap blurred
     */
    Bitmap blur(Bitmap bitmap, float radius);

    /**
     * Required bitmap config to be used in {@link #blur(Bitmap, float)}
     */
    Bitmap.Config getSupportedBitmapConfig();

    /**
     * Whether this algorithm uses {@link android.renderscript.RenderScript} or not
     *
     * @return {@code true} if does use, {@code false} otherwise
     */
    boolean usesRenderScript();

    /**
     * Draw {@code bitmap} on {@code canvas}
     */
    void drawBlurred(Canvas outCanvas, Bitmap inputBitmap);

    /** Prepare algorithm */
    default void prepare() {
    }

    /** Release algorithm resources */
    void destroy();
}
