/*
 * Runs on the Swing event queue after a single click starts editing a combo box cell. It re-queues
 * itself until the combo's editor component has focus, then opens the popup.
 */
package app.search;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

class ClickComboPopup implements Runnable {

   private int attempts;
   final JComboBox combo;
   final TableMouseHandler owner;

   ClickComboPopup(TableMouseHandler tablemousehandler, JComboBox jcombobox) {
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
         // Re-queueing lets pending focus events run first. The attempts counter caps this, so by
         // the fourth run the popup opens even without focus.
         SwingUtilities.invokeLater(this);
      } else {
         combo.showPopup();
      }

   }
}
