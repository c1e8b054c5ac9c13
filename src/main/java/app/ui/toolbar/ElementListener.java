package app.ui.toolbar;

import app.elements.ElementEvent;
import app.elements.ElementObserver;
import app.model.AddContext;

/**
 * Element observer that adjusts undo/redo state as elements change.
 */
class ElementListener implements ElementObserver {

	final EditStateHandler owner;

	ElementListener(EditStateHandler owner) {
		this.owner = owner;
	}

	/**
	 * Called when an element is added to the document.
	 * 
	 * @param event the element event
	 * @param context the add context
	 */
	public void elementAdded(ElementEvent event, AddContext context) {
		// Any structural change may have added an undo step, so the undo and redo states are read
		// again.
		owner.owner.updateUndoRedo(event.getDocument());
	}

	/**
	 * Called when an element is removed from the document.
	 * 
	 * @param event the element event
	 */
	public void elementRemoved(ElementEvent event) {
		owner.owner.updateUndoRedo(event.getDocument());
	}

	/**
	 * Called when an element is moved within the document.
	 * 
	 * @param event the element event
	 */
	public void elementMoved(ElementEvent event) {
		owner.owner.updateUndoRedo(event.getDocument());
	}

	/**
	 * Called when an element's properties change.
	 * 
	 * @param event the element event
	 */
	public void elementChanged(ElementEvent event) {
		owner.owner.updateUndoRedo(event.getDocument());
	}

	/**
	 * Called when an element becomes visible. Does nothing.
	 * 
	 * @param event the element event
	 */
	public void elementShown(ElementEvent event) {
	}

	/**
	 * Called when an element becomes hidden. Does nothing.
	 * 
	 * @param event the element event
	 */
	public void elementHidden(ElementEvent event) {
	}
}
