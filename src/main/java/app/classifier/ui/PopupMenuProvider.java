/*
 * Rebuilds the owner's popup each time it is requested. The record and manage items come first;
 * then, only if extra items exist, a separator and each extra item with the superscript icon.
 */
package app.classifier.ui;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import app.menu.MenuProvider;
import app.editor.ui.RichTextToolBar;

class PopupMenuProvider implements MenuProvider {
  final ToolbarMenuBase owner;

  PopupMenuProvider(ToolbarMenuBase menuBase) {
    this.owner = menuBase;
  }

  /**
   * Fills the owner's popup menu with the record, manage and extra items.
   * @return the filled menu
   */
  public JPopupMenu getPopupMenu() {
    JPopupMenu menu = this.owner.createPopup();
    // This clears any items already in the menu, so repeated calls do not stack copies when
    // createPopup hands back a filled menu.
    menu.removeAll();
    JMenuItem recordItem = this.owner.getRecordItem();
    JMenuItem manageItem = this.owner.getManageItem();
    menu.add(recordItem);
    menu.add(manageItem);
    JMenuItem[] items = this.owner.getExtraItems();
    if (items != null && items.length > 0) {
      menu.addSeparator();
      for (JMenuItem item : items) {
        item.setIcon(RichTextToolBar.SUPERSCRIPT_ICON);
        menu.add(item);
      }
    }
    menu.setBorder(RichTextToolBar.BORDER_DEFAULT);
    return menu;
  }
}
