/*
 * Fills the Access Type submenu on its first opening with one radio item per access type that the
 * selected AccessRelation supports, and marks its current type as selected. Read (code 1) and
 * Write (code 2) are added unconditionally. Read-Write (code 4) and Undirected (code 3) are added
 * only when supportsAccessType allows them. Every item except the current one gets an action whose
 * performAction writes that type back through the owning contributor.
 */
package app.ui.menu;

import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import app.i18n.LanguageManager;
import app.model.AccessRelation;
import app.altalix.IconLoader;

class AccessTypeMenuListener implements MenuListener {
  AccessTypeMenuListener(AccessTypeMenuContributor owner) {
    this.owner = owner;
  }

  public void menuSelected(MenuEvent evt) {
    JMenu thisMenu = (JMenu) evt.getSource();
    // Detaching first makes the population run once; without it every reopening would append
    // another full set of items.
    thisMenu.removeMenuListener(this);
    final String name = "accessType";
    // Read when the menu first opens, so the items reflect the element selected at that moment.
    // The cast throws ClassCastException if the selected model element is not an AccessRelation.
    AccessRelation element =
      (AccessRelation) owner.selectedElement.getModelElement();
    int currentType = element.getAccessType();
    LanguageManager languageManager = LanguageManager.getInstance();

    JRadioButtonMenuItem readAccessMenuItem =
      owner.createRadioMenuItem(
        "ReadAccess",
        name,
        languageManager.translate("Read"));
    thisMenu.add(readAccessMenuItem);
    readAccessMenuItem.setIcon(
      IconLoader.loadIcon(
        "icons/JALTATOR/diagram/archimatediagram/ReadAccess.png"));
    // The item matching the current type is only marked, and this listener attaches no action to
    // it, so choosing the type already set runs nothing from here.
    if (currentType == 1) {
      readAccessMenuItem.setSelected(true);
    }
    else {
      owner.getActionController("ReadAccess")
           .setAction(new ReadAccessAction(this));
    }

    JRadioButtonMenuItem writeAccessMenuItem =
      owner.createRadioMenuItem(
        "WriteAccess",
        name,
        languageManager.translate("Write"));
    thisMenu.add(writeAccessMenuItem);
    writeAccessMenuItem.setIcon(
      IconLoader.loadIcon(
        "icons/JALTATOR/diagram/archimatediagram/WriteAccess.png"));
    if (currentType == 2) {
      writeAccessMenuItem.setSelected(true);
    }
    else {
      owner.getActionController("WriteAccess")
           .setAction(new WriteAccessAction(this));
    }

    // The Read-Write item is added only when supportsAccessType accepts code 4, so otherwise Write
    // is followed directly by Undirected or by nothing.
    if (element.supportsAccessType(4, false)) {
      JRadioButtonMenuItem readWriteAccessMenuItem =
        owner.createRadioMenuItem(
          "ReadWriteAccess",
          name,
          languageManager.translate("Read-Write"));
      thisMenu.add(readWriteAccessMenuItem);
      readWriteAccessMenuItem.setIcon(
        IconLoader.loadIcon(
          "icons/JALTATOR/diagram/archimatediagram/BiDirectionalAccess.png"));
      if (currentType == 4) {
        readWriteAccessMenuItem.setSelected(true);
      }
      else {
        owner.getActionController("ReadWriteAccess")
             .setAction(new ReadWriteAccessAction(this));
      }
    }

    // Undirected is checked independently of Read-Write, so either, both or neither may follow the
    // Write item.
    if (element.supportsAccessType(3, false)) {
      JRadioButtonMenuItem undirectedAccessMenuItem =
        owner.createRadioMenuItem(
          "UndirectedAccess",
          name,
          languageManager.translate("Undirected"));
      thisMenu.add(undirectedAccessMenuItem);
      undirectedAccessMenuItem.setIcon(
        IconLoader.loadIcon(
          "icons/JALTATOR/diagram/archimatediagram/Access.png"));
      if (currentType == 3) {
        undirectedAccessMenuItem.setSelected(true);
      }
      else {
        owner.getActionController("UndirectedAccess")
             .setAction(new UndirectedAccessAction(this));
      }
    }
  }

  public void menuDeselected(MenuEvent evt) {
  }

  public void menuCanceled(MenuEvent evt) {
  }

  /**
   * The action classes reach the contributor's selected element and invoker through this field, as
   * owner.owner.
   */
  final AccessTypeMenuContributor owner;
}
