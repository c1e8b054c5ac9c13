/*
 * Queued by the double-click path, this waits on the Swing event queue until an editable combo's
 * editor component holds focus, then opens the combo's popup.
 */
package app.search;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

class DoubleClickComboPopup implements Runnable {

   private int attempts;
   final JComboBox combo;
   final TableMouseHandler owner;

   DoubleClickComboPopup(TableMouseHandler tablemousehandler, JComboBox jcombobox) {
      owner = tablemousehandler;
      combo = jcombobox;
      attempts = 0;
   }

   public void run() {
      Component component = null;

      if (combo.getEditor() != null) {
         component = combo.getEditor().getEditorComponent();
      }

      // retry a few times until the editor has focus, then show the popup
      if (attempts < 3 && (component == null || !component.hasFocus())) {
         ++attempts;
         // Attempts starts at 0 and is capped at 3, so a combo that never gets focus still shows
         // its popup on the fourth run.
         SwingUtilities.invokeLater(this);
      } else {
         combo.showPopup();
      }

   }
}
