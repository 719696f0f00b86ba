/*
 * Blurs a bitmap in place with RenderScript's intrinsic blur. Each call wraps the bitmap in an
 * input Allocation, runs the script into an output Allocation, and copies the result back into the
 * same bitmap, which is then returned. The output Allocation is cached and rebuilt only when the
 * bitmap's width or height changes. The RenderScript context and the script live for the object's
 * lifetime and are released by destroy.
 */
package blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

@SuppressWarnings("deprecation")
public class RenderScriptBlurAlgorithm implements BlurAlgorithm {

    public final RenderScript renderScript;
    public final ScriptIntrinsicBlur blurScript;
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public Allocation outputAllocation;
    /**
     * The -1 sentinels can never equal a bitmap's size, so the first blur always allocates the
     * output.
     */
    public int cachedHeight = -1;
    public int cachedWidth = -1;

    public RenderScriptBlurAlgorithm(Context context) {
        renderScript = RenderScript.create(context);
        blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
    }

    @Override
    public Bitmap blur(Bitmap bitmap, float blurRadius) {
        Allocation input = null;
        try {
            input = Allocation.createFromBitmap(renderScript, bitmap);

            // Allocate new output Allocation only when the bitmap size changes
            if (!matchesCachedSize(bitmap)) {
                //noinspection deprecation
                if (outputAllocation != null) {
                    outputAllocation.destroy();
                }
                // The old output is destroyed before it is replaced. The new one takes the input's
                // type, so its size and element match the bitmap.
                outputAllocation = Allocation.createTyped(renderScript, input.getType());
                cachedWidth = bitmap.getWidth();
                cachedHeight = bitmap.getHeight();
            }

            // ScriptIntrinsicBlur accepts radii up to 25, so larger requests are clamped; for
            // example, 40 becomes 25.
            blurScript.setRadius(Math.min(blurRadius, 25.0F));
            blurScript.setInput(input);
            blurScript.forEach(outputAllocation);
            outputAllocation.copyTo(bitmap);

        } catch (Exception e) {
            // Any failure is logged and the bitmap is returned as it stands, so the caller draws
            // an unblurred snapshot.
            eightbitlab.com.blurview.internal.BlurViewLog.error("BlurView", "RenderScript blur failed. Rendering unblurred snapshot", e);
        } finally {
            // The per-call input Allocation is destroyed on both paths, while the output
            // Allocation stays for reuse.
            if (input != null) {
                //noinspection deprecation
                input.destroy();
            }
        }
        return bitmap;
    }

    public final boolean matchesCachedSize(Bitmap bitmap) {
        return bitmap.getHeight() == cachedHeight &&
                bitmap.getWidth() == cachedWidth;
    }

    @Override
    public Bitmap.Config getSupportedBitmapConfig() {
        return Bitmap.Config.ARGB_8888;
    }

    @Override
    public void drawBlurred(Canvas canvas, Bitmap blurredBitmap) {
        canvas.drawBitmap(blurredBitmap, 0f, 0f, paint);
    }

    @Override
    public boolean usesRenderScript() {
        return true;
    }

    @Override
    public final void destroy() {
        // Destroys the script first, then the context, then any cached output Allocation.
        blurScript.destroy();
        renderScript.destroy();

        // Clean up the output allocation.
        //noinspection deprecation
        if (outputAllocation != null) {
            outputAllocation.destroy();
        }
    }
}
