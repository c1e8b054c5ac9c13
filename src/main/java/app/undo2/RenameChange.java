/*
 * Swaps an element's id for its pending value and sets its pending action to its group, editing
 * the fixed name by text replacement; undo swaps both back. The constructor attaches
 * ElementDependencyChange actions: referencing elements and sub-elements as children, the parent
 * before, and related elements and dependents after. Each of these starts its own ignored list.
 */
package app.undo2;

import app.checkin.ModelElement2;

public class RenameChange extends EditAction {
	private ModelElement2 element;
	private char visibility;
	private char kind;
	private String oldName;
	private String newName;

	public RenameChange(ModelElement2 element) {
		this(element, true);
	}

	/**
	 * includeSubtree controls both the sub-element children and the parent action.
	 */
	RenameChange(ModelElement2 element, boolean includeSubtree) {
		super(element.getName());
		this.element = element;
		ModelElement2[] referencedBy = element.getReferencedBy();
		int count = (referencedBy == null) ? 0 : referencedBy.length;
		if (count > 0) {
			CompositeEditAction[] children = new CompositeEditAction[count];
			for (int i = 0; i < count; i++)
				children[i] = new CompositeEditAction(new ElementDependencyChange(referencedBy[i]),
						element.getName());
			addChildren(children);
		}
		if (includeSubtree) {
			ModelElement2[] elements = element.getSubElements();
			count = (elements == null) ? 0 : elements.length;
			if (count > 0) {
				CompositeEditAction[] children = new CompositeEditAction[count];
				for (int i = 0; i < count; i++)
					children[i] = new CompositeEditAction(new ElementDependencyChange(elements[i], false), element
							.getName());
				addChildren(children);
			}
			ModelElement2 parent = element.getParentElement();
			if (parent != null)
				setBefore(new CompositeEditAction(new ElementDependencyChange(parent, false), element.getName()));
		}
		ModelElement2[] siblings = element.getRelatedElements();
		count = (siblings == null) ? 0 : siblings.length;
		// setAfter is called for each related element and then each dependent, in array order.
		for (int i = 0; i < count; i++)
			setAfter(new CompositeEditAction(new ElementDependencyChange(siblings[i], false),
					element.getName()));
		ModelElement2[] dependents = element.getDependents();
		count = (dependents == null) ? 0 : dependents.length;
		for (int i = 0; i < count; i++) {
			setAfter(new CompositeEditAction(new ElementDependencyChange(dependents[i], false), element
					.getName()));
		}
	}

	@Override
	public boolean execute() {
		this.visibility = this.element.getGroup();
		this.kind = this.element.getPendingAction();
		this.oldName = this.element.getId();
		this.newName = this.element.getPendingValue();
		this.element.setPendingAction(this.visibility);
		this.element.setElementId(this.newName);
		String fixedName = this.element.getFixedName();
		// Example: old id a1 and new id b2 turn fixed name x.a1 into x.b2; replace changes every
		// occurrence of the old id.
		if (fixedName != null)
			this.element.setFixedName(fixedName.replace(this.oldName, this.newName));

		return true;
	}

	@Override
	public void undo() {
		// Restores the pending action saved as kind; undo relies on execute having filled kind,
		// oldName and newName.
		this.element.setPendingAction(this.kind);
		this.element.setElementId(this.oldName);
		String fixedName = this.element.getFixedName();
		if (fixedName != null)
			this.element.setFixedName(fixedName.replace(this.newName, this.oldName));
	}
}
