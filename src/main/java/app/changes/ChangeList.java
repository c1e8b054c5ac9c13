package app.changes;

import app.model.ItemBinding;

/**
 * A change item of a list-holding document: besides its own property changes, one binding for
 * each entry of the document that was added, deleted or modified.
 */
public interface ChangeList extends ChangeTarget {

	void addBinding(ItemBinding binding);

	void removeBinding(ItemBinding binding);

	ItemBinding[] getBindings();
}
