/*
 * BoundComboBox attaches this instead of the selection listener when it has no multi-value
 * binding. Any action on the combo then shows a message naming the item's menu key.
 */
package app.menu6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import app.dropdown.OptionDialog;
import app.menu7.MenuToggle;

class NotImplementedListener implements ActionListener {
  final MenuToggle item;
  final BoundComboBox owner;

  NotImplementedListener(BoundComboBox owner, MenuToggle item) {
    this.owner = owner;
    this.item = item;
  }

  public void actionPerformed(ActionEvent e) {
    // The dialog is parented to the combo's root component, so it opens over the window holding
    // the combo.
    OptionDialog.showMessageDialog(SwingUtilities.getRoot(owner), "Action \""
        + item.getMenuKey() + "\" not yet implement");
  }
}
