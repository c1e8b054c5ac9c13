/*
 * A file-backed graphics context tied to a TempFileImage that ignores all image drawing. Before
 * handing out a derived context, it flushes pending output, so the parent's writes go to the file
 * before the child's. The outer image reference is passed on to each child.
 */
package app.image;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ImageObserver;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import app.filegraphics.FileGraphics;
import app.graphics.GraphicsContext;

class TempFileGraphics extends FileGraphics {

    private TempFileGraphics(TempFileImage x, File aFile, Dimension aSize) throws FileNotFoundException {
        super(aFile, aSize);
        outer = x;
    }

    //  resource root
    final TempFileImage outer;

    //  inner context
    private TempFileGraphics(TempFileImage x, TempFileGraphics g, boolean tru) {
        super(g, tru);
        outer = x;
    }

    /**
     * flushPending's IOException cannot be rethrown from Graphics.create, so it goes to
     * handleError. The child's origin is moved to (x, y) and it is clipped to width by height; for
     * example, create(10, 20, 100, 50) covers parent x 10 to 110 and y 20 to 70.
     */
    public Graphics create(int x, int y, int width, int height) {
        //  drain
        try {
            flushPending();
        }
        catch (IOException ig) {
            handleError(ig);
        }
        GraphicsContext c = new TempFileGraphics(outer, this, true);
        c.translate(x, y);
        c.clipRect(0, 0, width, height);
        return c;
    }

    //  image operations are ignored

    public boolean drawImage(Image aImage, AffineTransform xform, ImageObserver observer) {
        // Reporting true tells callers the image is fully drawn, so no observer waits, although
        // nothing is written.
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

    public Graphics create() {
        //  drain
        try {
            flushPending();
        }
        catch (IOException ig) {
            handleError(ig);
        }
        // Drains pending output here too before returning the derived context.
        return new ChildGraphics(this, this, true);
    }

}
