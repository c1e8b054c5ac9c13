package app.image;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;
import java.awt.image.ImageProducer;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import app.vector.VectorDocument;
import app.vector.VectorGraphics;

/**
 * An image whose graphics context records the drawing into a document.
 */

public class PaintImage extends Image {

    //  internal representation
    private VectorDocument document;
    private VectorGraphics graphics;

    //  size
    private int width;
    private int height;

    /**
     * Construct this image with a fixed size.
     */
    public PaintImage(int w, int h) {
        //  remember size
        width = w;
        height = h;
        //  internal members
        document = new VectorDocument();
        // Graphics are tied to this image and size; the background is white and the foreground
        // black.
        graphics = new RenderHintGraphics(this, document, w, h, Color.WHITE, Color.BLACK);
    }

    /**
     * Save the document to a file.
     */

    public void saveTo(File svgFile) throws FileNotFoundException, IOException {
        // The stream is closed even when saving fails; exceptions still reach the caller.
        FileOutputStream saveStream = new FileOutputStream(svgFile);
        try {
            document.save(saveStream);
        }
        finally {
            saveStream.close();
        }
    }

    //  image implementation

    /**
     * Free resources allocated for this image.
     */
    public void flush() {
    }

    /**
     * Get a graphics context for this image.
     */
    public Graphics getGraphics() {
        return graphics;
    }

    /**
     * Get the image height.
     */
    public int getHeight(ImageObserver obs) {
        return height;
    }

    /**
     * Get a named attribute of this image.
     */
    public Object getProperty(String name, ImageObserver obs) {
        return null;
    }

    /**
     * Get the image source.
     */
    public ImageProducer getSource() {
        return null;
    }

    /**
     * Get the image width.
     */
    public int getWidth(ImageObserver obs) {
        return width;
    }
}
