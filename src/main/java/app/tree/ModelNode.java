/*
 * Tree user object that pairs a model element with a display kind. The kind stays 0 until set, and
 * toString shows the element's name, so the element must be set before the node is rendered.
 */
package app.tree;

import app.model.ModelElement3;

public class ModelNode {

	public static final int KIND_CLASS=1;
	public static final int KIND_ATTRIBUTE=2;
	public static final int KIND_ASSOCIATION=3;

	private ModelElement3 element;
	private int kind;
  
	public int getKind() {
		return kind;
	}

	public void setKind(int kind) {
		this.kind = kind;
	}
  
	public String toString() {
		return element.getName();
	}
	
	public ModelElement3 getElement() {
		return element;
	}

	public void setElement(ModelElement3 element) {
		this.element = element;
	}
}
