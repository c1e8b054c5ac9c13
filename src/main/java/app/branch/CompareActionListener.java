/*
 * Forwards an action, such as the popup menu's Compare item, to the owning panel, which compares
 * the two rows selected in the stored table.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTable;

class CompareActionListener implements ActionListener
{
   final JTable                   table;
   final RevisionComparePanel owner;

   CompareActionListener(RevisionComparePanel RevisionComparePanel, JTable table)
   {
      this.owner = RevisionComparePanel;
      this.table = table;
   }

   public void actionPerformed(ActionEvent e)
   {
      owner.compareSelected(table);
   }
}
