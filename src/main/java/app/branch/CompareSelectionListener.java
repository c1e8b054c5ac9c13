/*
 * Keeps a section's Compare button in step with its table: on each selection change the owning
 * panel re-checks the current selection and enables the button only for two rows of different
 * revisions.
 */
package app.branch;

import javax.swing.JButton;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import app.table.SortableTable;

class CompareSelectionListener implements ListSelectionListener
{
   final SortableTable            table;
   final JButton                  button;
   final RevisionComparePanel owner;

   CompareSelectionListener(RevisionComparePanel RevisionComparePanel, SortableTable table,
         JButton button)
   {
      this.owner = RevisionComparePanel;
      this.table = table;
      this.button = button;
   }

   public void valueChanged(ListSelectionEvent e)
   {
      owner.updateCompareButton(table, button);
   }
}
