package app.search;

import java.awt.event.KeyEvent;

import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Select the complete content in the text component AFTER
 * any event sources have finished dispatching their events.
 * Doesn't do anything if the component already has focus.
 */
class ComboTypeAheadRunnable implements Runnable {
	final JTextComponent textField;
	final KeyEvent event;
	final TypeAheadHandler owner;
	ComboTypeAheadRunnable(TypeAheadHandler owner, JTextComponent textField, KeyEvent event) {
		this.owner = owner;
		this.textField = textField;
		this.event = event;
	}
	
	public void run() {
		if (!textField.isFocusOwner()) {
			// don't take away focus from an open menu
			MenuElement[] em = MenuSelectionManager.defaultManager().getSelectedPath();
			// Focus is taken only when no menu is open, so an open popup keeps focus.
			if (em == null || em.length <= 0) {
				// grab focus to show selection
				textField.requestFocus(true);
			}
			// A non-printing or missing key selects the whole text, so typing replaces it.
			if (!isTypeable(event)) {
				textField.selectAll();
			} else
				// caret to end for char replacement
				// will run after text component has updated
				SwingUtilities.invokeLater(new ComboCaretToEndRunnable(this));
		}
	}

	protected boolean isTypeable(KeyEvent evt) {
		if (evt == null) {
			return false;
		}
		char ch = evt.getKeyChar();
		return 
			!evt.isAltDown() 
			&& !evt.isControlDown() 
			&& (ch >= KeyEvent.VK_SPACE && ch <= KeyEvent.VK_DELETE);
	}
}
