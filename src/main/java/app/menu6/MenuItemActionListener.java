package app.menu6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Receives actions of the added menu entries; it currently does nothing with them.
 */
class MenuItemActionListener implements ActionListener {
  final SplitButton owner;

  MenuItemActionListener(SplitButton owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e) {
    // Si l'objet source est un menu item
    Object object = e.getSource();
    if (object instanceof ActionMenuItem) {
      ActionMenuItem menuItem = (ActionMenuItem) object;

      // Si le menu item a une icone
      if (menuItem.getIcon() != null) {
      }
    }
  }
}
