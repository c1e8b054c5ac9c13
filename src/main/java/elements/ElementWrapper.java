/*
 * A conversion action that keeps a wrapped diagram element, null until set.
 */
package elements;

import app.model.ConversionAction;

public abstract class ElementWrapper extends ConversionAction {
	public DiagramElement getWrapped() {
		return wrapped;
	}

	public void setWrapped(DiagramElement value) {
		wrapped = value;
	}

	private DiagramElement wrapped = null;
}
