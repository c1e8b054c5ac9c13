package v.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Routes the popup's events to StereotypePopupMenu. OK applies the checks and then hides the
 * popup, Apply only applies, Clear unchecks every editable row, and Cancel hides without applying.
 * Moving the mouse over the table selects the row under the pointer, so a following click or Enter
 * toggles that row. Each change to the search text reruns the prefix search.
 */
class PopupEventHandler
  implements ActionListener, KeyListener, MouseListener, MouseMotionListener, DocumentListener {

     final StereotypePopupMenu  popup;

  //~ Constructors ---------------------------------------------------------------------------------------------------

  PopupEventHandler(StereotypePopupMenu popup) {
    this.popup = popup;

  }

  //~ Methods --------------------------------------------------------------------------------------------------------

  public void actionPerformed(ActionEvent e) {
    Object  source = e.getSource();

    // Buttons are told apart by the event source; an action from the search field does nothing.
    if (source.equals(popup.okButton)) {
      popup.applySelections();
      popup.hidePopup();
    } else if (source.equals(popup.applyButton)) {
      popup.applySelections();
    } else if (source.equals(popup.clearButton)) {
      popup.clearSelections();
    } else if (source.equals(popup.cancelButton)) {
      popup.hidePopup();
    } else if (source.equals(popup.searchField)) {
    }
  }

  public void mouseDragged(MouseEvent e) {
  }

  /**
   * Select the row under the mouse pointer.
   */
  public void mouseMoved(MouseEvent e) {
    int row = popup.table.rowAtPoint(e.getPoint());

    // rowAtPoint gives -1 outside every row, and then the selection is left as it was.
    if (row != -1) {
      popup.table.getSelectionModel().setSelectionInterval(row, row);
    }

    popup.table.repaint();
  }

  public void mouseClicked(MouseEvent e) {
    // The point lets toggleRow decide a mixed-state checkbox by which half was clicked.
    popup.toggleRow(e.getPoint());
  }

  public void mousePressed(MouseEvent e) {
  }

  public void mouseReleased(MouseEvent e) {
  }

  public void mouseEntered(MouseEvent e) {
  }

  public void mouseExited(MouseEvent e) {
  }

  public void insertUpdate(DocumentEvent e) {
    popup.selectMatchingRow();
  }

  public void removeUpdate(DocumentEvent e) {
    popup.selectMatchingRow();
  }

  public void changedUpdate(DocumentEvent e) {
    popup.selectMatchingRow();
  }

  public void keyTyped(KeyEvent e) {
  }

  /**
   * Enter selects/deselects a stereotype.
   */
  public void keyPressed(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
      // With no point, a mixed-state row becomes checked.
      popup.toggleRow(null);
      // Consuming the event keeps later key handling from acting on the same Enter.
      e.consume();
    }
  }

  public void keyReleased(KeyEvent e) {
  }
}
