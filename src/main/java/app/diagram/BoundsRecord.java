package app.diagram;

import java.awt.Rectangle;

import app.model.ModelElement3;

/** Where a model element is shown inside a shape (a row or an item of it): the element and its bounds. */
public class BoundsRecord {

	private ModelElement3 element;

	private Rectangle bounds;

	public ModelElement3 getElement() {
		return element;
	}

	public void setElement(ModelElement3 element) {
		this.element = element;
	}

	/** The element of a row that shows a model value (a tagged value). */
	public void setModel(ModelElement3 model) {
		setElement(model);
	}

	public Rectangle getBounds() {
		return bounds;
	}

	public void setBounds(Rectangle bounds) {
		this.bounds = bounds;
	}
}
