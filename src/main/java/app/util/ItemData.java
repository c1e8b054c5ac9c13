package app.util;

import app.model.ModelElement4;

/**
 * One item of a list that an {@link ItemFactory} builds: the element it stands for.
 */
public class ItemData {

	private final ModelElement4 element;

	public ItemData(ModelElement4 element) {
		this.element = element;
	}

	public ModelElement4 getElement() {
		return element;
	}
}
