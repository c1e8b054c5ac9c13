package app.menu6;

import java.awt.Dimension;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Widens the combo popup to at least popupWidth before it is shown.
 */
class PopupWidthAdjuster implements PopupMenuListener {
  final RealnameComboBox owner;

  PopupWidthAdjuster(RealnameComboBox owner) {
    this.owner = owner;
  }

  /**
   * Positionne la largeur du popup menu.
   * 
   * @param e the popup event
   */
  public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
    // Recupere le combo-box
    final JComboBox comboBox = (JComboBox) e.getSource();

    // Recupere le menu associe
    int size = comboBox.getUI().getAccessibleChildrenCount(comboBox);
    for (int i = 0; i < size; i++) {
      Object child = comboBox.getUI().getAccessibleChild(comboBox, i);
      if (child instanceof JPopupMenu) {
        // The popup is found among the UI's accessible children; only the first JPopupMenu is
        // adjusted.
        JPopupMenu popupMenu = (JPopupMenu) comboBox.getUI().getAccessibleChild(comboBox, i);

        // Enleve la largeur fixee
        popupMenu.setPreferredSize(null);
        Dimension size2 = popupMenu.getPreferredSize();

        // Positionne la largeur minimum
        popupMenu.setPreferredSize(new Dimension(Math.max(owner.popupWidth, size2.width),
            size2.height));

        // Positionne la dimension du contenu
        Dimension size3 = new Dimension(Math.max(owner.popupWidth, size2.width), size2.height - 2);
        ((JComponent) popupMenu.getComponent(0)).setMaximumSize(size3);
        ((JComponent) popupMenu.getComponent(0)).setPreferredSize(size3);
        break;
      }
    }
  }

  public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
  }

  public void popupMenuCanceled(PopupMenuEvent e) {
  }
}
