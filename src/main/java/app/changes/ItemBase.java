package app.changes;

import app.model.ItemRef;

/**
 * A change of one model element in a review: the element's name and the updates of its shapes on
 * the diagrams; each kind of change says whether it is changed, included and matches an item.
 */
public abstract class ItemBase implements ItemRef {

	private final String name;
	private final ItemState[] diagramUpdates;

	protected ItemBase(String name, ItemState[] diagramUpdates) {
		this.name = name;
		this.diagramUpdates = diagramUpdates;
	}

	public String getName() {
		return name;
	}

	public ItemState[] getDiagramUpdates() {
		return diagramUpdates;
	}
}
