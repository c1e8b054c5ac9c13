package app.diagram.target;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import app.diagram.task.PreviewIndexer;
import app.util.Logger;

public class Thumbnail {
  final Item item;

  private File file;
  public Thumbnail(Item item, BufferedImage image) {
    this.item = item;

    file = null;
    try {
      file = createFile();
      // If createFile returned null, nothing is written and file stays null.
      if (file != null) ImageIO.write(image, "png", file);
    }
    catch (IOException ioex) {
      Logger.warn(ioex);
    }
  }

  /**
   * Builds a unique .png path inside a folder named after the item, below a folder named after the
   * category; returns null on failure.
   */
  private File createFile() {
    File folder;
    String name, parent = item.category.getName();
    File tmp, result;

    try {
      folder = new File(parent+"/"+item.getInfo().getName());
      if ((!folder.exists()) || (folder.isFile())) {
        folder.delete();
        folder.mkdir();
      }

      // borrow a unique temp file name, then place the icon inside the item folder
      tmp = File.createTempFile("icon", ".png");
      name = tmp.getName();
      tmp.delete();

      result = new File(folder.getAbsolutePath()+"/"+name);

      return result;
    }
    catch (Exception ex) {
      Logger.error(ex);
      return null;
    }
  }

  /**
   * Moves the icon to a fresh path, for example after the item is renamed, and removes the old
   * folder once it is empty.
   */
  public void updateFile() {
    File newFile = createFile();
    if (newFile == null) return;

    if (!file.renameTo(newFile)) return;
    File oldFolder = file.getParentFile();
    String[] files = oldFolder.list();
    if ((files!=null)&&(files.length>0)) { }
    else oldFolder.delete();

    file = newFile;
  }

  /** Draws the icon again from the item's document, at the size of the icon it is. */
  public void refresh() {
    boolean large = item.getLargeIcon() == this;
    PreviewIndexer.writeThumbnail(item.category.getName(), item.getDocument(), file.getAbsolutePath(),
        large ? Item.LARGE_ICON_WIDTH : Item.SMALL_ICON_WIDTH, large ? Item.LARGE_ICON_HEIGHT : Item.SMALL_ICON_HEIGHT);
  }

  public BufferedImage getImage() {
    return readImage();
  }

  public BufferedImage readImage() {
    try {
      return ImageIO.read(file);
    }
    catch (Exception ex) {
      Logger.error(ex);
      return null;
    }
  }

  public File getFile() {
    return file;
  }
}
