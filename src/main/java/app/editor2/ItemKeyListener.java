package app.editor2;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * Passes the Enter key to the editor. Binds Esc key to revert the item to the model.
 */
class ItemKeyListener implements KeyListener {
    final ConversationEditor owner;
    final ItemTextArea item;
    
    ItemKeyListener(ItemTextArea aPanel, ConversationEditor owner) {
        this.item = aPanel;
        this.owner = owner;
    }

    public void keyTyped(KeyEvent e) {
    }

    public void keyReleased(KeyEvent e) {
    }

    /**
     * Enter goes to the owner, which decides on splitting or new rows; Esc reverts this item only.
     */
    public void keyPressed(KeyEvent e) {
        if (KeyEvent.VK_ENTER == e.getKeyCode()) {
        	item.owner.handleEnter(item, e);
        	return;
        }
        else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
        	item.refresh();
        	return;
        }
    }
}
