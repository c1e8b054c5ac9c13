package app.awt;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.table.TableCellEditor;

import app.model.UseCase3;

/**
 * Opens selected use cases or commits active cell editing.
 */
class EnterKeyListener implements KeyListener {

    final UseCasePanel owner;

    /**
     * Creates the listener.
     * @param owner owning panel
     */
    EnterKeyListener(UseCasePanel owner) {
        this.owner = owner;
    }

    public void keyReleased(KeyEvent evt) {
    }

    public void keyTyped(KeyEvent evt) {
    }

    /**
     * Handles Enter by opening the current selection or stopping the active
     * editor.
     */
    public void keyPressed(KeyEvent evt) {
        if(evt.getKeyCode() == KeyEvent.VK_ENTER) {
            // Without an active edit, Enter opens the use case only when exactly one is selected;
            // with zero or several selected, the key passes on.
            if(!owner.table.isEditing()) {
                final UseCase3 uc[] = owner.getSelectedUseCases();
                if(uc != null && uc.length == 1) {
                    evt.consume();
                    owner.tableController.openUseCase(uc[0]);
                }
            } else {
                final TableCellEditor cellEditor = owner.table.getCellEditor();
                if(cellEditor != null) {
                    // stop the cell editing session
                    cellEditor.stopCellEditing();
                    // The event is consumed so the table's default Enter, which moves to the next
                    // row, does not also fire.
                    evt.consume();
                }
            }
        }
    }

}
