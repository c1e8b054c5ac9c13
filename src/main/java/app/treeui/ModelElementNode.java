/*
 * Tree node that holds a Stereotype2 as its user object and keeps a Selectable flag that starts
 * true. Its label wraps the name in angle brackets, so "entity" shows "<<entity>>".
 */
package app.treeui;

import app.model.Stereotype2;

class ModelElementNode extends BaseTreeNode implements Selectable {
	final ModelTypeTreePanel owner;
	private boolean selected = true;
	private final Stereotype2 element;

	public ModelElementNode(ModelTypeTreePanel owner, Stereotype2 element) {
		this.owner = owner;
		this.element = element;
		this.setUserObject(this.element);
	}

	public String toString() {
		return "<<" + element.getName() + ">>";
	}

	public boolean isSelected() {
		return this.selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public Stereotype2 getElement() {
		return this.element;
	}
}
