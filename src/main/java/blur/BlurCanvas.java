package blur;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Canvas that draws into the provided {@link Bitmap}.
 */
public class BlurCanvas extends Canvas {

    /**
     * The given bitmap must be mutable, otherwise Canvas rejects it.
     */
    public BlurCanvas(Bitmap bitmap) {
        super(bitmap);
    }
}
