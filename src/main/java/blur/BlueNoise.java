package blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

import res.Drawables;

/**
 * Blue noise pattern for stylized render modes.
 * <p>
 * Noise is applied using a tiled {@link BitmapShader} built from a blue noise bitmap resource.
 */
public abstract class BlueNoise {

    // Cached noise paint for the blue noise bitmap
    public static Paint noisePaint = null;


    /**
     * Draws blue noise pattern over the specified region.
     *
     * @param canvas the canvas to draw noise on
     * @param width canvas width in pixels
     * @param height canvas height in pixels
     */
    public static void drawNoise(Canvas canvas, Context context, int width, int height) {
        // Create cached noise paint if it doesn't exist
        if (noisePaint == null) {
            // The application context is used because the paint is kept in a static field beyond
            // any single caller.
            noisePaint = createNoisePaint(context.getApplicationContext());
        }

        // Later calls reuse the paint built from the first context and ignore their own context.
        canvas.drawRect(0, 0, width, height, noisePaint);
    }

    /**
     * Creates a Paint with a tiled BitmapShader for blue noise texture.
     *
     * @param appContext Application context for resource access
     * @return Paint configured with BitmapShader for noise pattern
     */
    public static Paint createNoisePaint(Context appContext) {
        Bitmap noiseBitmap = createNoiseBitmap(appContext);

        // SRC_ATOP draws source only where destination has content
        Paint noisePaint = new Paint();
        noisePaint.setAntiAlias(true);
        noisePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));

        // REPEAT tiling in both directions covers any width and height with the noise.
        Shader shader = new BitmapShader(noiseBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        noisePaint.setShader(shader);

        return noisePaint;
    }

    /** Loads the blue noise bitmap and redraws it at low opacity. */
    public static Bitmap createNoiseBitmap(Context appContext) {
        Bitmap rawBitmap = BitmapFactory.decodeResource(appContext.getResources(), Drawables.blue_noise);

        // An ARGB_8888 copy keeps the alpha channel, so the faded noise stays translucent.
        Bitmap noiseBitmap = Bitmap.createBitmap(rawBitmap.getWidth(), rawBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(noiseBitmap);
        Paint tempPaint = new Paint();
        // 255 × 0.15 = 38.25, which truncates to alpha 38.
        tempPaint.setAlpha((int) (255 * 0.15f)); // 15% opacity for subtle grain
        canvas.drawBitmap(rawBitmap, 0, 0, tempPaint);

        return noiseBitmap;
    }

}
