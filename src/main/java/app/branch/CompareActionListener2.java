/*
 * Runs a revision comparison on the given table when its popup menu item fires; the panel enables
 * that item only for a valid two-row selection.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTable;

class CompareActionListener2 implements ActionListener {
   final JTable table;
   final RevisionComparePanel2 owner;

   CompareActionListener2(RevisionComparePanel2 owner, JTable table) {
      this.owner = owner;
      this.table = table;
   }

   public void actionPerformed(ActionEvent event) {
      owner.compareSelected(table);
   }

}
