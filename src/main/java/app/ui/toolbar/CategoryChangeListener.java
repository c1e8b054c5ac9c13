package app.ui.toolbar;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Listens for changes to the active stencil category and updates the "new stencil" button state.
 * The button is enabled only when a category is selected.
 */
class CategoryChangeListener implements PropertyChangeListener {

	final FileMenu owner;

	CategoryChangeListener(FileMenu owner) {
		this.owner = owner;
	}

	public void propertyChange(PropertyChangeEvent event) {
		// Enable new stencil button only when a category is selected
		owner.newStencilItem.setEnabled(event.getNewValue() != null);
	}
}
