/*
 * The graphics context TempFileImage writes through: it records drawing to a file and thickens
 * thin dashed strokes. Image drawing is ignored but reported as complete. Derived contexts flush
 * pending output first, then share the same outer image, so drawing lands in the file in call
 * order.
 */
package app.image;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ImageObserver;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import app.filegraphics.FileGraphics;
import app.graphics.GraphicsContext;

class TempStrokeGraphics extends FileGraphics {

    public TempStrokeGraphics(TempFileImage x, File aFile, Dimension aSize) throws FileNotFoundException {
        super(aFile, aSize);
        outer = x;
    }

    //  resource root
    final TempFileImage outer;

    //  inner context
    public TempStrokeGraphics(TempFileImage x, FileGraphics g, boolean tru) {
        super(g, tru);
        outer = x;
    }

    //  dashed strokes thinner than 1.06 are widened to 1.06
    public void setStroke(Stroke s) {
        // Only a BasicStroke with a non-empty dash array is changed. For example, width 0.5 with
        // dashes {4, 2} becomes 1.06, keeping cap, join, miter limit, dashes and phase. A solid
        // stroke of width 0.5, or any other Stroke type, passes through unchanged.
        if (s instanceof BasicStroke) {
            BasicStroke bs = (BasicStroke) s;
            float lw = bs.getLineWidth();
            if (lw < 1.06f) {
                float[] df = bs.getDashArray();
                if (df != null && df.length > 0) {
                    float nw = 1.06f;
                    s = new BasicStroke(nw, bs.getEndCap(), bs.getLineJoin(), bs.getMiterLimit(), df, bs.getDashPhase());
                }
            }
        }
        super.setStroke(s);
    }

    //  image operations are ignored

    public boolean drawImage(Image aImage, AffineTransform xform, ImageObserver observer) {
        // Returning true marks the image as complete for any observer, even though nothing is
        // recorded.
        return true;
    }

    public boolean drawImage(Image aImage, int x, int y, Color bgcolor, ImageObserver observer) {
        return true;
    }

    public boolean drawImage(Image aImage, int x, int y, ImageObserver observer) {
        return true;
    }

    public boolean drawImage(Image aImage, int x, int y, int width, int height, int dx1, int dy1,
                             int dx2, int dy2, Color bgcolor, ImageObserver observer) {
        return true;
    }

    public boolean drawImage(Image aImage, int x, int y, int width, int height, int dx1, int dy1,
                             int dx2, int dy2, ImageObserver observer) {
        return true;
    }

    public boolean drawImage(Image aImage, int x, int y, int width, int height,
                             ImageObserver observer) {
        return true;
    }

    public boolean drawImage(Image aImage, int x, int y, int width, int height, Color bgcolor,
                             ImageObserver observer) {
        return true;
    }

    public void drawImage(BufferedImage img, BufferedImageOp op, int x, int y) {
        //  no implementation
    }

    /**
     * flushPending is drained and its IOException routed to handleError, so the parent's pending
     * output is written before the child's. The child is translated to (x, y) and then clipped
     * from its own origin, so the clip covers x to x + width and y to y + height in parent
     * coordinates.
     */
    public Graphics createClipped(double x, double y, double width, double height) {
        //  drain
        try {
            flushPending();
        }
        catch (IOException ig) {
            handleError(ig);
        }
        GraphicsContext c = new TempStrokeGraphics(outer, this, true);
        c.translate(x, y);
        c.clipRect(0.0, 0.0, width, height);
        return c;
    }

    public Graphics create() {
        //  drain
        try {
            flushPending();
        }
        catch (IOException ig) {
            handleError(ig);
        }
        // The unclipped child also keeps the outer image and comes after the same drain.
        return new TempStrokeGraphics(outer, this, true);
    }

}
