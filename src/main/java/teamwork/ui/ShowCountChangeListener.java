/*
 * Reloads the revision table on each item event from the count selector; Swing sends one event for
 * deselection and one for selection, so a single change may reload twice.
 */
package teamwork.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ShowCountChangeListener implements ItemListener {
   final RevisionPanel2 panel;

   ShowCountChangeListener(RevisionPanel2 panel) {
      this.panel = panel;
   }

   public void itemStateChanged(ItemEvent e) {
      this.panel.revisionTableModel.reload();
   }
}
