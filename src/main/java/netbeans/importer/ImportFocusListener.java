/*
 * Closes the folder combo's dropdown when its editor loses focus; gaining focus does nothing.
 */
package netbeans.importer;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class ImportFocusListener implements FocusListener {
  ImportFocusListener(NetBeansImportDialog dlg) {
    this.dialog = dlg;
  }
  
  public void focusGained(FocusEvent ev) {
  }

  public void focusLost(FocusEvent ev) {
    this.dialog.folderCombo.hidePopup();
  }

  final NetBeansImportDialog dialog;
}
