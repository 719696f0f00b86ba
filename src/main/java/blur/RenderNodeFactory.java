/*
 * Creates a new RenderNode with the given name on each call.
 */
package blur;

import android.graphics.RenderNode;

public abstract class RenderNodeFactory {
    public static RenderNode createRenderNode(String name) {
        return new RenderNode(name);
    }
}
