/*
 * Presents a file, or a grid of files, as an AWT Image that reports zero size, no graphics and no
 * producer, so it only carries the file reference. saveAs moves or copies the single file to a new
 * location, and writeTo streams its bytes to any output stream; saveAs uses writeTo whenever it
 * has to copy.
 */
package app.image;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;
import java.awt.image.ImageProducer;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;

import app.util.Logger;

public class FileImage extends Image {

    public FileImage(File[][] fg) {
        fileGrid = fg;
    }

    public FileImage(File af) {
        file = af;
    }

    /**
     * Free resources allocated for this image.
     */
    public void flush() {
    }

    /**
     * Get a graphics context for this image.
     */
    public Graphics getGraphics() {
        return null;
    }

    /**
     * Get the image height.
     */
    public int getHeight(ImageObserver obs) {
        return 0;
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
        return 0;
    }

    //  file implementation
    private File file;
    private File[][] fileGrid;

    public File getFile() {
        return file;
    }

    public File[][] getFileGrid() {
        return fileGrid;
    }

    /**
     * Returns false for a null target. With deleteExisting, an existing target that is a directory
     * or cannot be deleted aborts the move. Otherwise the file is renamed, or copied and then
     * removed when renaming fails. Without deleteExisting, the bytes are copied and the source is
     * kept.
     */
    public boolean saveAs(File nf, boolean deleteExisting) {
        boolean b = false;
        if (nf != null) {
            if (deleteExisting) {
                if (nf.exists()) {
                    if (nf.isDirectory() || (!nf.delete())) {
                        nf = null;
                    }
                }
                if (nf != null) {
                    // A successful rename reports true.
                    if (!file.renameTo(nf)) {
                        //  cannot rename, copy instead
                        try {
                            FileOutputStream fo = new FileOutputStream(nf);
                            // Copying with delete set removes the source after a full copy, so the
                            // failed rename still ends as a move.
                            b = writeTo(fo, true, true);
                        }
                        catch (Throwable t) {
                            Logger.logError(t);
                        }
                    }
                    else if (deleteExisting) {
                        b = true;
                        //  remove file
                        file.delete();
                    }
                }
            }
            else {
                //  copy
                try {
                    FileOutputStream fo = new FileOutputStream(nf);
                    b = writeTo(fo, true, false);
                }
                catch (Throwable t) {
                    Logger.logError(t);
                }
            }
        }
        return b;
    }

    /**
     * Returns false when op is null or any step throws; true only after every byte was written. A
     * grid-built image has no file, so opening the input fails and is logged.
     */
    public boolean writeTo(OutputStream op, boolean closeStream, boolean deleteStream) {
        boolean b = false;
        if (op != null) {
            try {
                FileInputStream fi = new FileInputStream(file);
                try {
                    try {
                        byte[] buf = new byte[1024];
                        int ln = fi.read(buf);
                        // Copies in 1024-byte chunks; the loop ends when read returns -1 at end of
                        // file.
                        while (ln > 0) {
                            op.write(buf, 0, ln);
                            ln = fi.read(buf);
                        }
                        b = true;
                    }
                    finally {
                        if (closeStream) {
                            op.close();
                        }
                    }
                }
                finally {
                    fi.close();
                }
                //  may remove the original file
                if (deleteStream) {
                    file.delete();
                }
            }
            catch (Throwable t) {
                Logger.logError(t);
                if (closeStream) {
                    try {
                        op.close();
                    }
                    catch (Throwable t2) {
                        Logger.logError(t2);
                    }
                }
            }
        }
        return b;
    }

}
