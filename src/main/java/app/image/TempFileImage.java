package app.image;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;
import java.awt.image.ImageProducer;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import app.filegraphics.FileGraphics;
import app.util.Logger;

/**
 * An image whose graphics context writes to a temporary file,
 * which is copied to the target file when saved.
 */

public class TempFileImage extends Image {

    //  internal representation
    private FileGraphics graphics;
    private File tempFile;

    //  size
    private int width;
    private int height;

    /**
     * Construct this image with a fixed size.
     */
    public TempFileImage(int w, int h) {
        //  remember size
        width = w;
        height = h;
        //  internal members
        try {
            tempFile = File.createTempFile("exportimg", "temp");
            graphics = new TempStrokeGraphics(this, tempFile, new Dimension(width, height));
            graphics.open();
        }
        catch (Throwable t) {
            Logger.logError(t);
        }
    }

    /**
     * finish must run before copying so everything drawn has reached the temp file.
     */
    public void saveTo(File saveFile) {
        if (graphics != null) {
            graphics.finish();
            //  now write out to the desired location
            try {
                FileOutputStream fo = new FileOutputStream(saveFile);
                try {
                    FileInputStream fi = new FileInputStream(tempFile);
                    try {
                        byte[] buf = new byte[1024];
                        int ln = fi.read(buf);
                        while (ln > 0) {
                            fo.write(buf, 0, ln);
                            ln = fi.read(buf);
                        }
                    }
                    catch (Throwable t) {
                        Logger.logError(t);
                    }
                    finally {
                        fi.close();
                    }
                }
                catch (Throwable fe) {
                    Logger.logError(fe);
                }
                finally {
                    fo.close();
                }
            }
            catch (Throwable ft) {
                Logger.logError(ft);
            }
            // The temp file is deleted even when the copy failed, so saveTo can only be done once.
            tempFile.delete();
        }
    }

    //  image implementation

    /**
     * Free resources allocated for this image.
     */
    public void flush() {
        if (graphics != null && tempFile.exists()) {
            graphics.finish();
            tempFile.delete();
        }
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
