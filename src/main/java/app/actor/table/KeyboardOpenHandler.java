/*
 * Handles Enter on the actor table; every other key and every typed or released event is ignored.
 * If no cell is being edited and exactly one actor is selected, it opens that actor in the panel's
 * editor. While editing, Enter commits the cell instead.
 */
package app.actor.table;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.table.TableCellEditor;

import app.model.ActorNode2;

class KeyboardOpenHandler implements KeyListener {

  final ActorPanel panel;

  KeyboardOpenHandler(ActorPanel panel) {
    this.panel = panel;
  }

  public void keyTyped(KeyEvent e) {
    // ignored

  }

  public void keyPressed(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
      if (!panel.table.isEditing()) {
        final ActorNode2[] selection = panel.collectSelectedElements();
        // With zero or several actors selected, the event is not consumed, so other listeners and
        // the table's own key bindings still receive it.
        if (selection != null && selection.length == 1) {
          e.consume();
          panel.editor.openActor(selection[0]);
        }
      }
      else {
        TableCellEditor ce = panel.table.getCellEditor();
        if (ce != null) {
          ce.stopCellEditing();
          e.consume();
        }
      }
    }

  }

  public void keyReleased(KeyEvent e) {
    // ignored

  }

}
