/*
 * Keeps a table's Compare button in step with its selection: on every selection change the panel
 * enables the button only when exactly two rows with different versions are selected.
 */
package app.branch;

import javax.swing.JButton;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import app.table.ObjectTable;

class CompareSelectionListener2 implements ListSelectionListener {
   final ObjectTable table;
   final JButton button;
   final RevisionComparePanel2 owner;

   CompareSelectionListener2(RevisionComparePanel2 owner, ObjectTable table, JButton compareButton) {
      this.owner = owner;
      this.table = table;
      this.button = compareButton;
   }

   public void valueChanged(ListSelectionEvent event) {
      owner.updateCompareButton(table, button);
   }

}
