package app.option;

import javax.swing.JComboBox;

/**
 * An option chosen from a short list: a combo box of the labels, each standing for the value at
 * the same place. The first label is chosen at the start.
 */
public class ChoiceOption extends JComboBox<String> {

	private final int[] values;

	public ChoiceOption(int[] values, String[] labels) {
		super(labels);
		if (values.length != labels.length) {
			throw new IllegalArgumentException("One label for each value");
		}
		this.values = values.clone();
	}

	/** The value of the label chosen, or -1 when none is. */
	public int getSelectedValue() {
		int index = getSelectedIndex();
		return index < 0 ? -1 : values[index];
	}

	/** Chooses the label of the value; a value not in the list chooses none. */
	public void setSelectedValue(int value) {
		int index = -1;
		for (int i = 0; i < values.length; i++) {
			if (values[i] == value) {
				index = i;
			}
		}
		setSelectedIndex(index);
	}
}
