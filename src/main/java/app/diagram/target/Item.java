/*
 * Holds one stencil entry of a Folder: its ItemInfo, large and small Thumbnail files, its file
 * name in the folder, and a Canvas2 document loaded only on demand. setOpen loads or drops the
 * document and reports each change to the StencilEventDispatcher; getDocument opens first, and
 * setDocument installs a ready SvgImage.
 */
package app.diagram.target;

import java.awt.image.BufferedImage;
import java.io.File;

import app.connector.Canvas2;
import app.events.StencilEventDispatcher;
import app.stencil.io.StencilPackager;
import svg.paint.SvgImage;

public class Item {
	public static final int SMALL_ICON_WIDTH = 40;
	public static final int SMALL_ICON_HEIGHT = 40;

	public static final int LARGE_ICON_WIDTH = 80;
	public static final int LARGE_ICON_HEIGHT = 80;

  Folder category = null;

  private Thumbnail largeIcon = null;
  private Thumbnail smallIcon = null;
  private String fileName = null;
  private ItemInfo info = null;

  private Canvas2 document = null;
  private boolean open = false;

  private StencilEventDispatcher listener = null;

  public Item(Folder category, ItemInfo data, BufferedImage large_icon, BufferedImage small_icon, String file_name) {
    this.category = category;
    // Category and info must be set before the thumbnails are built, because Thumbnail picks its
    // icon folder from the category name and the info name.
    this.info = data;

    largeIcon = new Thumbnail(this, large_icon);
    smallIcon = new Thumbnail(this, small_icon);

    fileName = file_name;
    this.listener = new StencilEventDispatcher(this);
  }

  private void loadDocument() {
		document = StencilPackager.load(category.getName(), new File(category.getFile().getAbsolutePath()+"/"+fileName) );

    this.document.setItem(this);
    open = true;
  }

  public Folder getCategory() {
    return category;
  }

  public void setCategory(Folder category) {
    this.category = category;
  }

  public ItemInfo getInfo() {
    return info;
  }

  public boolean isOpen() {
    return open;
  }

  public void setOpen(boolean open) {
    // Acts only on a real change, so opening twice neither reloads nor notifies again.
    if (this.open!=open) {
       if (open)
         loadDocument();
       else
         document = null;

       this.open = open;
       listener.notifyToggled(open);
    }
  }

  public void setLabel(String label) {
    info.setLabel(label);
    listener.notifyNamed(label);
  }

  public void setAlias(String alias) {
    info.setAlias(alias);
    listener.notifyRenamed(alias);
  }

  public Thumbnail getLargeIcon() {
    return largeIcon;
  }

  public Canvas2 getDocument() {
    setOpen(true);
    return document;
  }

  public void setDocument(SvgImage image) {
    // A null image leaves the current document and open flag unchanged; unlike setOpen, no toggle
    // is reported here.
    if (image == null) return;

    document = image;
    this.document.setItem(this);

    open = true; // no aseguramos de que condigan
    // un open==false y un document!=null
  }

  public String getFileName() {
    return fileName;
  }

  public Thumbnail getSmallIcon() {
    return smallIcon;
  }

  /**
   * Identity is the info name; ItemList relies on this to refuse duplicates.
   */
  public boolean isSameAs(Item item) {
    return info.getName().equals(item.getInfo().getName());
  }

  /**
   * Each refresh calls getDocument, so rendering thumbnails loads the document if it is closed.
   */
  public void renderThumbnails() {
    largeIcon.refresh();
    smallIcon.refresh();
  }

  public void setFileName(String fileName) {
    this.fileName = fileName;
  }
}
