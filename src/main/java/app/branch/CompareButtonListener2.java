/*
 * Connects a table's Compare button to the panel's comparison, which reads the two selected rows
 * of that same table.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.table.ObjectTable;

class CompareButtonListener2 implements ActionListener {
   final ObjectTable table;
   final RevisionComparePanel2 owner;

   CompareButtonListener2(RevisionComparePanel2 owner, ObjectTable table) {
      this.owner = owner;
      this.table = table;
   }

   public void actionPerformed(ActionEvent event) {
      owner.compareSelected(table);
   }

}
