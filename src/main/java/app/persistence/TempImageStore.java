/*
 * Stores images as PNG entries in a project archive and reads them back by entry address,
 * returning null instead of throwing on any failure. Saved names come from a counter kept by each
 * instance, and an optional Document2 is held for callers.
 */
package app.persistence;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.io.OutputStream;

import javax.imageio.ImageIO;

import app.archive.Entry;
import app.archive.ProjectArchive;
import app.document.Document2;

import app.util.Logger;

public class TempImageStore {
    private String imageDirectory = "/image";
    private String imagePrefix = "image";
    private String imageExtension = "png";
    /**
     * Only increases, so each name one store tries is new to it.
     */
    private int imageCounter = 0;
    private final ProjectArchive tempFileSystem;
    private Document2 document;

    public TempImageStore() {
        // Without an archive, saveImage and loadImage log an error and return null.
        tempFileSystem = null;
    }

    public TempImageStore(ProjectArchive fileSystem) {
        tempFileSystem = fileSystem;
    }

    // Writes the image into the archive and returns its entry address
    public String saveImage(BufferedImage image) {
        if (tempFileSystem == null) {
            Logger.error(new Exception("no tempFS"));
            return null;
        }
        if (image == null) {
            return null;
        }
        String entryAddress = nextImageName();
        // Skips names already in the archive: if /image/image0.png exists, the next try is
        // /image/image1.png. The counter keeps moving, so a later save never reuses a skipped
        // number.
        while (tempFileSystem.findEntry(entryAddress) != null) {
            entryAddress = nextImageName();
        }
        Entry imageFile = tempFileSystem.obtainEntry(entryAddress);
        // try-with-resources closes the stream even when writing fails. A failed write returns
        // null, although the entry has already been obtained.
        try (OutputStream stream = imageFile.openOutputStreamDefault()) {
            ImageIO.write(image, imageExtension, stream);
        } catch (Exception e) {
            Logger.error(e);
            return null;
        }
        return entryAddress;
    }

    //画像ファイル名に使う名前を返す
    private String nextImageName() {
        return imageDirectory + '/' + imagePrefix + (imageCounter++) + '.' + imageExtension;
    }

    public BufferedImage loadImage(String entryAddress) {
        if (tempFileSystem == null) {
            Logger.error(new Exception("no tempFS"));
            return null;
        }
        Entry entry = tempFileSystem.findEntry(entryAddress);
        if (entry == null) {
            return null;
        } else {
            BufferedImage image = null;
            try (InputStream stream = entry.openInputStream()) {
                // ImageIO.read returns null when no reader handles the data, and the caller then
                // receives that null.
                image = ImageIO.read(stream);
            } catch (Exception e) {
                Logger.error(e);
                return null;
            }
            return image;
        }
    }

    public void setDocument(Document2 document) {
        this.document = document;
    }

    public Document2 getDocument() {
        return document;
    }
}
