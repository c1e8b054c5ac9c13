package app.editor2;

import java.awt.Component;
import java.awt.event.FocusListener;
import java.util.Collection;
import java.util.Vector;

import app.focus.CaretSource;

/**
 * Maintains a list of components that have the focus listener registered. 
 */
class FocusListenerRegistry implements CaretSource {
	
	private Collection<Component> components;
	private FocusListener focusListener;
	final ConversationEditor owner;

	FocusListenerRegistry(ConversationEditor conversationViewPanel2) {
		this.owner = conversationViewPanel2;
		components = new Vector();
		focusListener = new ItemFocusListener(this);
	}

	/**
	 * Components are kept so that untrackAll can detach the shared listener; registering twice
	 * adds the listener twice.
	 */
	public void register(Component comp) {
		comp.addFocusListener(focusListener);
		components.add(comp);
	}

	public void untrackAll() {
		for (Component c : components)
			c.removeFocusListener(focusListener);
		components.clear();
	}

}
