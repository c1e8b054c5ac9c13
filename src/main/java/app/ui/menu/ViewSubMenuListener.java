/*
 * On its first opening, fills a submenu with ElementChoiceMenuItem entries that all share one
 * DisplayOptionClickListener. The first entry has no element. It is followed by one entry for each
 * child, of the owner's child type, of the first root model element of the owner's root type.
 */
package app.ui.menu;

import java.util.Iterator;

import javax.swing.JMenu;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import app.model.ModelElement3;

class ViewSubMenuListener implements MenuListener {
  ViewSubMenuListener(ClosePanelListener owner) {
    this.owner = owner;
  }

  public void menuSelected(MenuEvent evt) {
    JMenu subMenu = (JMenu) evt.getSource();
    // Detaching first ensures the entries are added only once.
    subMenu.removeMenuListener(this);
    ModelElement3 containerFolder =
      owner.selectedElement.getModelElement();
    ModelElement3 noViewFolder = owner.getFolder(containerFolder);
    DisplayOptionClickListener displayOptionClickListener =
      new DisplayOptionClickListener(this);
    // Passed null as its element, this entry is always first and is present even when no children
    // are found.
    subMenu.add(
      new ElementChoiceMenuItem(
        owner, null, noViewFolder, displayOptionClickListener));

    Iterator itr =
      containerFolder.getModelRepository()
                     .modelElementIterator(owner.getRootModelType());
    // Only the first root returned by the iterator is used. A null or empty iterator leaves the
    // submenu with just the first entry.
    if (itr != null && itr.hasNext()) {
      ModelElement3 modelRoot = (ModelElement3) itr.next();
      itr = modelRoot.childIterator(owner.getChildModelType());
      // A null child iterator is treated the same as having no children.
      if (itr != null) {
        while (itr.hasNext()) {
          ModelElement3 elem = (ModelElement3) itr.next();
          subMenu.add(
            new ElementChoiceMenuItem(
              owner, elem, noViewFolder, displayOptionClickListener));
        }
      }
    }
  }

  public void menuDeselected(MenuEvent evt) {
  }

  public void menuCanceled(MenuEvent evt) {
  }

  final ClosePanelListener owner;
}
