/*
 * Forwards a click on a diagram section's View button to the owning panel, which shows the
 * revision of the single selected row.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.table.SortableTable;

class ViewButtonListener implements ActionListener
{
   final SortableTable            table;
   final RevisionComparePanel owner;

   ViewButtonListener(RevisionComparePanel RevisionComparePanel, SortableTable table)
   {
      this.owner = RevisionComparePanel;
      this.table = table;
   }

   public void actionPerformed(ActionEvent e)
   {
      owner.viewSelected(table);
   }
}
