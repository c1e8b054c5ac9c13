/*
 * Handles Enter on the requirement table. When no cell is being edited and exactly one non-deleted
 * requirement is selected, it opens that requirement through the panel's actions. While a cell is
 * being edited, it commits the edit instead. In both cases it consumes the event so no later Enter
 * handling runs.
 */
package app.requirement.list;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.table.TableCellEditor;

import app.model.Classifier2;

class EnterKeyListener implements KeyListener {
  final RequirementListPanel owner ;

  EnterKeyListener(RequirementListPanel owner) { this.owner = owner; }

  public void keyTyped(KeyEvent e) {
  }

  public void keyPressed(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
      if (!owner.table.isEditing()) {
        Classifier2[] objects = owner.getSelectedObjects();
        if (objects != null && objects.length == 1) {
          //stop key propagation
          e.consume();
          owner.actions.open(objects[0]);
        }
      }
      else {
        TableCellEditor currentEditor = owner.table.getCellEditor();
        if (currentEditor != null) {
          currentEditor.stopCellEditing();
          e.consume();
        }
      }
    }
  }

  public void keyReleased(KeyEvent e) {
  }

}
