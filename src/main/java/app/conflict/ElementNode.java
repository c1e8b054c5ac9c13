/*
 * Tree node for one ActionNode element. Its children come from the owner tree's filterItems, and
 * its icon is built lazily and cached. The constructor registers a "name" listener, which repaints
 * the row, and a "conflictSolution" listener, which also drops the cached icon so loadChildren
 * rebuilds it.
 */
package app.conflict;

import javax.swing.Icon;

import merge.ActionNode;

class ElementNode extends ContainerNode {

	private final ActionNode element;
	/**
	 * Cached status icon; it stays null until loadChildren builds it and is set back to null by
	 * ConflictSolutionListener.
	 */
	StatusIcon icon;
	
	final ModelTree owner;
	
	public ElementNode(ModelTree owner, ActionNode element) {
		super(owner);
		this.owner = owner;
		this.element = element;
		setUserObject(element);
		super.attachListeners(element);
		// The listeners are registered only after the element field is set, because they reach the
		// node and its owner's model.
		this.element.addListener("name", new NameChangeListener(this, owner));
		this.element.addListener("conflictSolution", new ConflictSolutionListener(this, owner));
	}

	public ActionNode getElement() {
		return element;
	}
	
	@Override
	public String toString() {
		return element.getCurrentName();
	}
	
	@Override
	protected Object[] fetchItems() {
		return owner.filterItems(element.getChildren());
	}
	
	@Override
	public Icon loadChildren() {
		// The overlay is computed only once per icon, so the icon must be reset to null for a
		// state change to show.
		if (icon == null) {
			Icon base = owner.iconFor(element);
			icon = new StatusIcon(owner, element, base);
		}
		return icon;
	}
	
}
