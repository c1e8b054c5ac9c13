/*
 * Key listener installed by TextCellEditor: Enter commits the edit and returns focus to the table,
 * and every other key passes through untouched.
 */
package app.ui.menu;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EnterKeyListener extends KeyAdapter {
    
    final TextCellEditor editor;
    final TableHost owner;
    
    EnterKeyListener(TextCellEditor editor,
            TableHost owner) {
        this.editor = editor;
        this.owner = owner;
    }
    
    /**
     * Consuming Enter keeps the table from acting on the same key, which JTable would otherwise
     * use to move the selection to the next row.
     */
    @Override
    public void keyPressed(KeyEvent keyevent) {
        // If ENTER
        if (KeyEvent.VK_ENTER == keyevent.getKeyCode()) {
            // Commit changes
            editor.stopCellEditing();

            // Move focus back to table
            editor.owner.table.requestFocus();

            // Consume the event
            keyevent.consume();
        }
    }

}
