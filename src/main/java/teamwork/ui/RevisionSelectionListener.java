/*
 * Keeps the detail views and buttons of RevisionPanel2 in step with the revision table's
 * selection, reacting only once a selection change has settled.
 */
package teamwork.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import app.model8.ChangeGroup;
import app.model8.ChangeRecord;
import app.model8.ValueItem;

class RevisionSelectionListener implements ListSelectionListener {
   final RevisionPanel2 panel;

   RevisionSelectionListener(RevisionPanel2 panel) {
      this.panel = panel;
   }

   public void valueChanged(ListSelectionEvent e) {
      // Intermediate events, for example during a drag, are skipped.
      if(!e.getValueIsAdjusting()) {
         // The lead row, the one last clicked, decides which revision's details are shown; an
         // index outside the model's rows leaves the details as they are.
         int selectedRow = this.panel.revisionTable.getSelectionModel().getLeadSelectionIndex();
         if(selectedRow >= 0 && selectedRow < this.panel.revisionTableModel.getRowCount()) {
            if(this.panel.revisionTable.isRowSelected(selectedRow)) {
               int revision = ((Number)this.panel.revisionTableModel.getValueAt(selectedRow, 0)).intValue();
               ValueItem item = this.panel.revisionTableModel.getRow(selectedRow);
               ChangeGroup group = item != null ? (ChangeGroup)item.getValue() : null;
               this.panel.showRevisionDetails(revision, group);
               // For a row whose change group is not loaded yet, the comment is overwritten with
               // the record's getChecksum text when such a record exists.
               if(item != null && !item.isLoaded()) {
                  ChangeRecord record = this.panel.revisionTableModel.findRevision(revision);
                  if(record != null) {
                     this.panel.commentArea.setText(record.getChecksum());
                  }
               }
            } else {
               // The lead row was deselected, so the details are cleared.
               this.panel.showRevisionDetails(0, (ChangeGroup)null);
            }
         }

         // Revert gets a plural or singular label and follows the platform flag for any selection,
         // and is disabled with none; Open needs exactly one selected row.
         if(this.panel.revisionTable.getSelectedRowCount() > 1) {
            this.panel.revertButton.setText(LanguageManager.getInstance().translate("Revert Revisions"));
            this.panel.revertButton.setEnabled(PlatformFlags.revertEnabled);
         } else if(this.panel.revisionTable.getSelectedRowCount() == 1) {
            this.panel.revertButton.setText(LanguageManager.getInstance().translate("Revert Revision"));
            this.panel.revertButton.setEnabled(PlatformFlags.revertEnabled);
         } else {
            this.panel.revertButton.setEnabled(false);
         }

         this.panel.openButton.setEnabled(this.panel.revisionTable.getSelectedRowCount() == 1);
      }
   }
}
