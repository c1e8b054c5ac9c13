/*
 * Keeps a diagram section's View button in step with its table: each selection change lets the
 * owning panel enable it only for exactly one selected row that has a path.
 */
package app.branch;

import javax.swing.JButton;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import app.table.SortableTable;

class ViewSelectionListener implements ListSelectionListener
{
   final SortableTable            table;
   final JButton                  button;
   final RevisionComparePanel owner;

   ViewSelectionListener(RevisionComparePanel RevisionComparePanel, SortableTable table,
         JButton button)
   {
      this.owner = RevisionComparePanel;
      this.table = table;
      this.button = button;
   }

   public void valueChanged(ListSelectionEvent e)
   {
      owner.updateViewButton(table, button);
   }
}
