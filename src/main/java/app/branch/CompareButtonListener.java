/*
 * Forwards a click on a section's Compare button to the owning panel, which compares the two rows
 * currently selected in that section's sortable table.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.table.SortableTable;

class CompareButtonListener implements ActionListener
{
   final SortableTable            table;
   final RevisionComparePanel owner;

   CompareButtonListener(RevisionComparePanel RevisionComparePanel, SortableTable table)
   {
      this.owner = RevisionComparePanel;
      this.table = table;
   }

   public void actionPerformed(ActionEvent e)
   {
      owner.compareSelected(table);
   }
}
