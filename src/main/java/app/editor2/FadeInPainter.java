/*
 * Image transition that fades its image in: while progress is below 1 it paints through a
 * source-over composite whose alpha equals the progress, then restores the previous composite.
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

class FadeInPainter extends ImageTransition {
    FadeInPainter(StoryDetailsPane paramStoryDetailsPane, Container paramContainer, BufferedImage paramBufferedImage, Point paramPoint1, Point paramPoint2) {
        super(paramContainer, paramBufferedImage, paramPoint1, paramPoint2);
        this.owner = paramStoryDetailsPane;
    }

    protected void paintImage(Graphics paramGraphics, int paramInt1, int paramInt2) {
        // Set only after the faded paint completes, so the plain paint at the end runs only when
        // fading was skipped: progress at or past 1, or a Graphics that is not a Graphics2D.
        int i = 0;
        double d = getProgress();
        if ((d < 1.0D) && ((paramGraphics instanceof Graphics2D))) {
            Graphics2D localGraphics2D = (Graphics2D) paramGraphics;
            Composite localComposite1 = localGraphics2D.getComposite();
            try {
                float f = (float) d;
                // Progress 0.25 paints at 25% opacity; the old composite is put back in finally,
                // so later drawing on this Graphics is unaffected even if painting throws.
                localGraphics2D.setComposite(AlphaComposite.SrcOver.derive(f));
                super.paintImage(paramGraphics, paramInt1, paramInt2);
                i = 1;
            } finally {
                localGraphics2D.setComposite(localComposite1);
            }
        }
        if (i == 0)
            super.paintImage(paramGraphics, paramInt1, paramInt2);
    }

    final StoryDetailsPane owner;
}
