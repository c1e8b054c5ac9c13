/*
 * Handles mouse clicks and mouse exits on the completion list. A left click reports the item as
 * chosen only when the current selection is selectable. Leaving the list clears the hover row and
 * the stored pointer position.
 */
package editor.cmd;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class PopupClickListener extends MouseAdapter {
  final CompletionPopup popup;

  PopupClickListener(CompletionPopup popup) {
    this.popup = popup;
  }

  @Override
  public void mouseClicked(MouseEvent e) {
    if (SwingUtilities.isLeftMouseButton(e)) {
      // The click acts on the list's selection rather than on the clicked point.
      CompletionItem item = popup.getSelectedItem();
      if (item != null && item.isSelectable()) {
        popup.fireItemChosen();
      }
    }
  }

  @Override
  public void mouseExited(MouseEvent e) {
    if (popup.getHoverIndex() >= 0) {
      // The list is repainted only if a row was actually highlighted.
      popup.hoverIndex = -1;
      popup.list.repaint();
    }
    // With no stored point, later keyboard moves skip the hover update.
    popup.mousePoint = null;
  }
}
