/*
 * Closes the path combo's drop-down list whenever its text field loses keyboard focus.
 */
package app.importdialog;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class PopupFocusListener implements FocusListener {

  PopupFocusListener(ImportDialog owner) {
    super();
    this.dialog = owner;
  }

  final ImportDialog dialog;

  public void focusGained(FocusEvent e) {

  }

  public void focusLost(FocusEvent e) {
    dialog.pathBox.hidePopup();
  }

}
