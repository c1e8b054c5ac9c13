/*
 * Handles a choice from the card table's Add menu: it creates a child element on the item's
 * command element, then selects the new element's row and opens its first cell for editing.
 * Nothing happens when the bindings forbid editing.
 */
package app.gridui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.table.TableCellEditor;

import app.model.ModelElement3;
import app.util.Logger;

class AddElementAction implements ActionListener {

   private CardPanel owner;

   public AddElementAction(CardPanel owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent e) {
      if (!owner.getBindings().canEdit()) {
         return;
      }
      CommandMenuItem cmi = (CommandMenuItem) e.getSource();
      ModelElement3 cmd = cmi.getCommand();
      // The item's command name picks which kind of child is created; a null result skips the
      // selection and edit steps.
      ModelElement3 newElem = cmd.createChild(cmi.getCommandName());
      try {
         if (newElem != null) {
            GridTable tTable = owner.getTable();
            // The new row is found by element id, and -1 means the table shows no row for it.
            int idx = tTable.indexOfRow(newElem.getId());
            if (idx > -1) {
               tTable.getSelectionModel().setSelectionInterval(idx, idx);
               tTable.editCellAt(idx, 0);
               TableCellEditor editor = tTable.getCellEditor();
               // Focus goes to the text area so typing lands straight in the new cell.
               if (editor instanceof TextCellEditor) {
                  ((TextCellEditor) editor).getTextArea().requestFocus();
               }
            }
         }
      } catch (Exception ex) {
        Logger.logException(ex);
      }
   }
   
}
