package app.ui.property;

/**
 * Class implements a choice control where the displayed values are drawn
 * from subclass implemented getLabels() and getValues() methods.
 * The labels and values should correspond in the same order in the returned
 * array.
 */
public abstract class MappedChoice extends ChoiceModel {
	/**
	 * Must be the same length as getValues() and in matching order.
	 */
	protected abstract String[] getLabels();

	protected abstract int[] getValues();

	protected abstract int getCurrentValue();

	protected abstract void applyValue(int v);

	public String[] getChoices() {
		return getLabels();
	}

	/**
	 * A current value not in getValues() shows as null.
	 */
	public String getValue() {
		int v = getCurrentValue();
		int[] values = getValues();
		for (int i = 0, ct = values.length; i < ct; i++)
			if (values[i] == v)
				return getLabels()[i];
		return null;
	}

	/**
	 * A null or unknown string changes nothing and calls no applyValue.
	 */
	public void setValue(String s) {
		String[] labels = getLabels();
		for (int i = 0, ct = labels.length; i < ct; i++) {
			if (labels[i].equals(s)) {
				applyValue(getValues()[i]);
				return;
			}
		}
	}
}
