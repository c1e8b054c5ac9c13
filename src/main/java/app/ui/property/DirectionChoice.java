/*
 * Maps direction labels to integers through ValueMappedChoice, but offers only four of them,
 * leaving out Unspecified.
 */
package app.ui.property;

import app.model.DirectionalElement;

/**
 * Choice for a direction: Unspecified, Read, Write,
 * Read-Write, Undirected (the underlying values are
 * 0, 1, 2, 4, 3)
 */
public class DirectionChoice extends ValueMappedChoice {
	private static final int[] values2 = { 0, 1, 2, 4, 3 };
	

	private static final String[] labels2 = { "Unspecified", "Read", "Write", "Read-Write", "Undirected" };

	private static final String[] editableLabels = { "Read", "Write", "Read-Write", "Undirected" };

	protected String[] getLabels() {
		return labels2;
	}

	protected int[] getValues() {
		return values2;
	}

	public String[] getChoices() {
		return editableLabels;
	}

	public void setValue(String s) {
		// A null or unknown label makes fromLabel return -1, which is passed to setDirection as it
		// is; the model element must be a DirectionalElement.
		int i = fromLabel(s);
		((DirectionalElement) modelElement).setDirection(i);
	}
}
