/*
 * Builds the context menu for an image shape. It adds select-image, select-linked-file and, when
 * the clipboard can supply images, acquire-from-clipboard items, plus a Scaling submenu and the
 * export items. Each item is registered by an id whose action is set through actionFor, and each
 * carries an action command string. When clicked, the matching action class reads that string back
 * from the event and passes it to the element, or parses it as a scaling value. The cast casts
 * assume that element is an ImageShape.
 */
package app.ui.menu;

import app.clipboard.ClipboardSupport;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;
import app.altalix.Icons;
import app.shape.ImageShape;

import java.awt.datatransfer.DataFlavor;
import java.io.File;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

public class ImageMenu extends AbstractMenuBuilder {
   public ImageMenu(ApplicationContext context) throws Exception {
      super(context);
   }

   protected void buildItems(boolean flag) {
      // The base builder runs twice, first with false before the image items and then with the
      // caller's flag after them.
      super.buildItems(false);
      LanguageManager languageManager = LanguageManager.getInstance();
      this.addSelectImageItem(languageManager);
      this.addSelectLinkedFileItem(languageManager);
      this.addAcquireImageItem(languageManager);
      super.buildItems(flag);
   }

   private void addSelectImageItem(LanguageManager languageManager) {
      JMenuItem item = this.createMenuItem("SelectImage", (String)null, languageManager.translate("Select Image..."), IconLoader.load("icons/toolbar/empty.gif"));
      // The action is bound through the id that createMenuItem was given, and the command string
      // set next reaches AddImageAction as event.getActionCommand().
      this.actionFor("SelectImage").setAction(new AddImageAction(this));
      item.setActionCommand("0SlIm");
      this.add(item);
   }

   private void addSelectLinkedFileItem(LanguageManager languageManager) {
      JMenuItem item = this.createMenuItem("SelectLinkedFile", (String)null, languageManager.translate("Select Linked File..."), IconLoader.load("icons/toolbar/empty.gif"));
      this.actionFor("SelectLinkedFile").setAction(new AddLinkedFileAction(this));
      item.setActionCommand("2SlLkFl");
      this.add(item);
   }

   private void addAcquireImageItem(LanguageManager languageManager) {
      // The item is left out entirely when ClipboardSupport does not support the image flavor.
      if(this.supportsFlavor(DataFlavor.imageFlavor)) {
         JMenuItem item = this.createMenuItem("AcquireImageFromClipboard", (String)null, languageManager.translate("Acquire Image from Clipboard"), Icons.EMPTY);
         this.actionFor("AcquireImageFromClipboard").setAction(new AcquireClipboardImageAction(this));
         item.setActionCommand("4AqImFmCb");
         this.add(item);
      }

   }

   protected void buildTail(boolean flag) {
      this.addScalingMenu(LanguageManager.getInstance());
      super.buildTail(flag);
   }

   private void addScalingMenu(LanguageManager languageManager) {
      JMenu menu = this.createMenu("Scaling", (String)null, languageManager.translate("Scaling"));
      JRadioButtonMenuItem fitToShapeItem = this.createRadioMenuItem("FitToShape", "Scaling", languageManager.translate("Fit to Shape"));
      JRadioButtonMenuItem actualSizeItem = this.createRadioMenuItem("ActualSize", "Scaling", languageManager.translate("Actual Size"));
      ScalingAction scalingAction = new ScalingAction(this);
      // The current scaling decides which radio item is already selected; 0 means fit to shape and
      // 1 means actual size.
      int scaling = ((ImageShape)this.element).getScaling();
      // only the unselected scaling gets an action; the command carries the scaling value
      if(scaling == 0) {
         fitToShapeItem.setSelected(true);
      } else {
         // With scaling 1, Fit to Shape gets command "0" and the action, so ScalingAction sets
         // scaling 0; any value other than 0 or 1 leaves both items active and neither selected.
         this.actionFor("FitToShape").setAction(scalingAction);
         fitToShapeItem.setActionCommand(String.valueOf(0));
      }

      if(scaling == 1) {
         actualSizeItem.setSelected(true);
      } else {
         actualSizeItem.setActionCommand(String.valueOf(1));
         this.actionFor("ActualSize").setAction(scalingAction);
      }

      // The submenu is added to this menu before its two items are added to it.
      menu.setIcon(IconLoader.load("icons/toolbar/empty.gif"));
      this.add(menu);
      menu.add(fitToShapeItem);
      menu.add(actualSizeItem);
   }

   protected JMenu buildExportMenu(LanguageManager languageManager) {
      // The export items go onto this builder through this.add, and the base menu is returned as
      // it is.
      JMenu menu = super.buildExportMenu(languageManager);
      this.addExportImageItem(languageManager);
      this.addExportLinkedFileItem(languageManager);
      return menu;
   }

   private void addExportImageItem(LanguageManager languageManager) {
      // Offered only when the shape currently holds an image.
      if(((ImageShape)this.element).getImage() != null) {
         JMenuItem item = this.createMenuItem("ExportImage", (String)null, languageManager.translate("Export Image..."), IconLoader.load("icons/toolbar/empty.gif"));
         item.setActionCommand("1EpIm");
         this.actionFor("ExportImage").setAction(new ExportImageAction(this));
         this.add(item);
      }

   }

   private void addExportLinkedFileItem(LanguageManager languageManager) {
      String path = ((ImageShape)this.element).getLinkedFilePath();
      // Checked while the menu is built: the path must be non-null and the file must exist on disk
      // at that moment.
      if(path != null && (new File(path)).exists()) {
         JMenuItem item = this.createMenuItem("ExportLinkedFile", (String)null, languageManager.translate("Export Linked File..."), IconLoader.load("icons/toolbar/empty.gif"));
         item.setActionCommand("3EpLkFl");
         this.actionFor("ExportLinkedFile").setAction(new ExportLinkedFileAction(this));
         this.add(item);
      }

   }

   /**
    * Delegates to the shared ClipboardSupport instance.
    */
   public boolean supportsFlavor(DataFlavor flavor) {
      return ClipboardSupport.getInstance().isSupported(flavor);
   }
}
