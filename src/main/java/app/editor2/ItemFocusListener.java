/*
 * Shared focus listener for the components of a registry. Gaining focus tells the owner and
 * scrolls the caret into view; losing focus commits the focused item and refreshes which item
 * actions are enabled.
 */
package app.editor2;

import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextArea;

import app.util.Logger;

/**
 * Scrolls a focused text area into view, commits the focused item when focus is lost
 * and updates the enabled state of the item actions.
 * @see FocusListenerRegistry
 */
class ItemFocusListener implements FocusListener {
	final FocusListenerRegistry registry;
	ItemFocusListener(FocusListenerRegistry aRegistry) {
		registry = aRegistry;
	}
	
	public void focusGained(FocusEvent e) {
		registry.owner.focusComponent(e.getComponent());
		if (e.getComponent() instanceof JTextArea) {
			JTextArea ta = (JTextArea)e.getComponent();
			// A negative caret or a null caret rectangle falls back to scrolling the whole text
			// area into view.
			if (ta.getCaretPosition() < 0)
				ta.scrollRectToVisible(new Rectangle(0, 0, ta.getWidth(), ta.getHeight()));
			else {
				try {
					Rectangle r = ta.getUI().modelToView(ta, ta.getCaretPosition());
					if (r != null)
						ta.scrollRectToVisible(r);
					else
						ta.scrollRectToVisible(new Rectangle(0, 0, ta.getWidth(), ta.getHeight()));
				} catch (Exception ignored) {
					Logger.log(ignored);
				}
			}
		}
	}

	public void focusLost(FocusEvent e) {
		if (registry.owner.getFocusedItem() != null) {
			registry.owner.getFocusedItem().commit();
			if(registry.owner.getFocusedItem().isNew())
				registry.owner.getFocusedItem().repaint();
		}
		// The commit above runs even on a temporary focus loss, but the focused item and handle
		// are cleared only when the loss is permanent.
		if (e.isTemporary())
			return;
		if (e.getComponent() == registry.owner.focusedItem)
			registry.owner.focusedItem = null;
		else if (e.getComponent() == registry.owner.focusedHandle)
			registry.owner.focusedHandle = null;
        
		// Enable or disable the move and indent actions, looked up by these keys, for the new
		// focus state.
		registry.owner.applyState(registry.owner.canMoveUp(), "moveUpPoint");
        registry.owner.applyState(registry.owner.canMoveDown(), "moveDownPoint");
        registry.owner.applyState(registry.owner.canIndent(), "increaseIndent");
        registry.owner.applyState(registry.owner.canOutdent(), "decreaseIndent");
	}
}
