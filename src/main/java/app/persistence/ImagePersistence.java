/*
 * Saves an image holder's bitmap through TempImageStore, keeping only the returned path as the
 * Image attribute of a new SEImage node, together with the image format. Loading turns the path
 * back into a bitmap and restores the format. loadImage expects the SEImage node itself, not its
 * parent.
 */
package app.persistence;

import app.util.Logger;
import java.awt.image.BufferedImage;

public class ImagePersistence {

  public static final String SEIMAGE_NAME = "SEImage";
  private static final String IMAGE_NAME = "Image";

  private final app.image.ImageParams imageHolder;

  public ImagePersistence(app.image.ImageParams aImage) {
    imageHolder = aImage;
  }

  public void saveImage(PersistenceNode parent, TempImageStore tmpStore) {

    PersistenceNode lChild = parent.getChild(SEIMAGE_NAME);

    BufferedImage wImage = imageHolder.getImage();
    if (wImage != null) {
      String lImagePath = tmpStore.saveImage(wImage);
      // A null path means the store couldn't write the image; the node then gets no Image
      // attribute, and a later load keeps the holder's current image.
      if (lImagePath == null) {
        Logger.warn("can not save image " + wImage);
      }
      else {
        lChild.setString(IMAGE_NAME, lImagePath);
      }
    }
    app.image.ImageFormat format = imageHolder.getFormat();
    ImageFormatPersister p = new ImageFormatPersister(format);
    p.save(lChild, tmpStore);

  }

  public void loadImage(PersistenceNode parent, TempImageStore tmpStore) {

    if (parent == null) {
      return;
    }
    String lImagePath = parent.getString(IMAGE_NAME);
    // A missing path and an empty path both skip image loading, but the format is still read.
    if (! (lImagePath == null || lImagePath.equals(""))) {
      BufferedImage wImage = tmpStore.loadImage(lImagePath);
      if (wImage == null) {
        Logger.warn("can not load image , lImagePath :" + lImagePath);
      }
      else {
        imageHolder.setImage(wImage);
      }
    }
    app.image.ImageFormat format = imageHolder.getFormat();
    ImageFormatPersister p = new ImageFormatPersister(format);
    // The format comes from the first child tagged ImageFormat.
    p.load(parent.createChild("ImageFormat"), tmpStore);
  }

}
