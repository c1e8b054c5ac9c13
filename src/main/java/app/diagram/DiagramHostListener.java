package app.diagram;

import app.model.ModelElement3;
import app.model.ModelListener;
import app.model.ModelRepository2;

/**
 * Refreshes the owning host's view when a model element's nickname changes.
 */
class DiagramHostListener implements ModelListener {
	
	/**
	 * The host whose view is refreshed when a nickname changes.
	 */
	final DiagramHost host;
	
	/**
	 * Creates a listener attached to the supplied host.
	 */
	DiagramHostListener(DiagramHost host) {
		this.host = host;
	}

	/**
	 * Handles property changes.
	 * 
	 * @param modelRepository the model repository
	 * @param propertyName the changed property
	 * @param oldValue the old value
	 * @param newValue the new value
	 */
	public void propertyChanged(ModelRepository2 modelRepository, String propertyName, Object oldValue, Object newValue) {
		// Only "nickname" changes trigger a refresh. Other properties and the element events below
		// are ignored.
		if ("nickname".equals(propertyName)) {
			host.refreshView();
		}
	}

	/**
	 * Handles element create event.
	 * 
	 * @param modelRepository the model repository
	 * @param modelElement the created model element
	 */
	public void elementCreated(ModelRepository2 modelRepository, ModelElement3 modelElement) {
	}

	/**
	 * Handles element deleted event.
	 * 
	 * @param modelRepository the model repository
	 * @param modelElement the deleted model element
	 */
	public void elementDeleted(ModelRepository2 modelRepository, ModelElement3 modelElement) {
	}

	/**
	 * Handles element added event.
	 * 
	 * @param modelRepository the model repository
	 * @param modelElement the added model element
	 */
	public void elementAdded(ModelRepository2 modelRepository, ModelElement3 modelElement) {
	}

	/**
	 * Handles element removed event.
	 * 
	 * @param modelRepository the model repository
	 * @param modelElement the removed model element
	 */
	public void elementRemoved(ModelRepository2 modelRepository, ModelElement3 modelElement) {
	}

	/**
	 * Handles element moved event.
	 * 
	 * @param modelRepository the model repository
	 * @param modelElement the moved model element
	 * @param from the old index
	 * @param to the new index
	 */
	public void elementMoved(ModelRepository2 modelRepository, ModelElement3 modelElement, int from, int to) {
	}


}
