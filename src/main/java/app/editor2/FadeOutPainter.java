/*
 * Image transition that fades its image out, painting through a source-over composite with alpha
 * equal to 1 minus progress and then restoring the old composite.
 */
package app.editor2;

import java.awt.AlphaComposite;
import java.awt.Composite;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.image.BufferedImage;

import app.animation.ImageTransition;

class FadeOutPainter extends ImageTransition {
    FadeOutPainter(StoryDetailsPane paramStoryDetailsPane, Container paramContainer, BufferedImage paramBufferedImage, Point paramPoint1, Point paramPoint2) {
        super(paramContainer, paramBufferedImage, paramPoint1, paramPoint2);
        this.owner = paramStoryDetailsPane;
    }

    protected void paintImage(Graphics paramGraphics, int paramInt1, int paramInt2) {
        // Negative progress paints nothing at all; on a Graphics that is not a Graphics2D, any
        // progress of 0 or more paints the image unfaded.
        double d = getProgress();
        // At progress 0 the image is painted fully opaque.
        if (d >= 0.0D)
            if ((paramGraphics instanceof Graphics2D)) {
                Graphics2D localGraphics2D = (Graphics2D) paramGraphics;
                Composite localComposite1 = localGraphics2D.getComposite();
                try {
                    // Progress 0.75 gives alpha 0.25, a quarter opaque; progress 1 gives alpha 0,
                    // fully transparent.
                    float f = (float) (1.0D - d);
                    localGraphics2D.setComposite(AlphaComposite.SrcOver.derive(f));
                    super.paintImage(paramGraphics, paramInt1, paramInt2);
                } finally {
                    // Restored even if painting throws, so the fade does not carry over to later
                    // drawing.
                    localGraphics2D.setComposite(localComposite1);
                }
            } else {
                super.paintImage(paramGraphics, paramInt1, paramInt2);
            }
    }

    final StoryDetailsPane owner;
}
