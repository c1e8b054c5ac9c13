/*
 * On each press of a ContextMenuItem, builds a new popup from the item's model and shows it at the
 * button, in the alternate position when the flag is set.
 */
package app.search;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

import app2.popup.PopupMenuHelper;
import app2.popup.PopupPosition;
import app.icons.IconButton;

class PopupMenuActionListener implements ActionListener {
  final boolean alternatePosition;
  final ContextMenuItem menuItem;
 PopupMenuActionListener(ContextMenuItem menuItem, boolean alternatePosition){
  this.menuItem=menuItem;
  this.alternatePosition=alternatePosition;
}
public void actionPerformed(ActionEvent ev) {
    IconButton button = (IconButton) ev.getSource();
    // Built again on every press, so the entries reflect the current state of the actions.
    JPopupMenu menu = menuItem.model.getPopupMenu();
    if (this.alternatePosition) {
      PopupMenuHelper.show(button, menu, PopupPosition.ALTERNATE);
    } else PopupMenuHelper.show(button, menu, PopupPosition.DEFAULT);
  }
}
