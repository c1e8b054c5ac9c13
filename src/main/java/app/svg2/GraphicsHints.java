/*
 * Stores the image as a Batik rendering hint through a WeakReference, so the hint does not keep
 * the image reachable. A failure is logged, and the same Graphics2D is returned either way so the
 * call can be chained.
 */
package app.svg2;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.lang.ref.WeakReference;

import org.apache.batik.ext.awt.RenderingHintsKeyExt;

import app.util.Logger;

public class GraphicsHints {

    public static Graphics2D setBufferedImageHint(Graphics2D g2, BufferedImage image) {
        try {
            g2.setRenderingHint(
                    RenderingHintsKeyExt.KEY_BUFFERED_IMAGE,
                    new WeakReference<>(image));
        } catch (Exception x) {
            Logger.logWarning(x);
        }
        return g2;
    }
}
