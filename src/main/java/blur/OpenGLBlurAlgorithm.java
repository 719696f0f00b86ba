/*
 * Blurs snapshots through an engine object that is created on first use, and hands back the bitmap
 * of the engine's result frame. That bitmap is drawn unscaled at the canvas origin with bitmap
 * filtering. The two most recent result frames are kept. prepare and destroy both reset every held
 * object and the failure flag, so the next blur starts with a fresh engine. Once a blur throws,
 * the flag makes later calls return their input unchanged until that reset.
 */
package blur;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class OpenGLBlurAlgorithm implements BlurAlgorithm {

    public eightbitlab.com.blurview.internal.OooOO0_2 blurEngine;
    public eightbitlab.com.blurview.internal.OooOO0_2.OooO00o_2 currentFrame;
    public eightbitlab.com.blurview.internal.OooOO0_2.OooO00o_2 previousFrame;
    public boolean blurFailed;
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    @Override
    public void prepare() {
        if (currentFrame != null) {
            currentFrame.OooO00o();
            currentFrame = null;
        }
        if (previousFrame != null) {
            previousFrame.OooO00o();
            previousFrame = null;
        }
        if (blurEngine != null) {
            blurEngine.OooO0OO();
            blurEngine = null;
        }

        blurFailed = false;
    }

    @Override
    public Bitmap blur(Bitmap bitmap, float blurRadius) {
        if (blurFailed) {
            return bitmap;
        }

        eightbitlab.com.blurview.internal.OooOO0_2.OooO00o_2 frame;
        try {
            if (blurEngine == null) {
                blurEngine = new eightbitlab.com.blurview.internal.OooOO0_2(4);
            }
            // The engine is given the current bitmap size on every call, not only when it is
            // created.
            blurEngine.OooO0o0(bitmap.getWidth(), bitmap.getHeight());
            frame = blurEngine.OooO0Oo(bitmap, blurRadius);
        } catch (RuntimeException e) {
            // A RuntimeException from creating or using the engine is logged, sets blurFailed and
            // discards the engine, so the caller still gets the original snapshot.
            eightbitlab.com.blurview.internal.OooO0O0_2.OooO0O0("BlurView", "OpenGL blur unavailable, falling back to unblurred snapshot", e);
            blurFailed = true;
            if (blurEngine != null) {
                blurEngine.OooO0OO();
                blurEngine = null;
            }
            return bitmap;
        }

        // A null frame leaves both held frames in place and returns the input.
        if (frame == null) {
            return bitmap;
        }

        // Rotates the frames. The frame from two calls back gets OooO00o() and is dropped, so the
        // bitmap returned now and the one returned by the previous call both stay held.
        if (previousFrame != null) {
            previousFrame.OooO00o();
        }
        previousFrame = currentFrame;
        currentFrame = frame;
        return frame.OooO00o;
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
        return false;
    }

    @Override
    public void destroy() {
        prepare();
    }
}
