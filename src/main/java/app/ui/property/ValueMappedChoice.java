package app.ui.property;

/**
 * Class implements a choice control where the displayed values are drawn
 * from subclass implemented getLabels() and getValues() methods.
 * The labels and values should correspond in the same order in the returned
 * array.
 */
public abstract class ValueMappedChoice extends IntEnumPropertyEditor {

	protected abstract int[] getValues();
	protected abstract String[] getLabels();
	

	/**
	 * The first matching value wins; a value not in getValues() gives null.
	 */
	protected String toLabel(int value) {
		int[] values = getValues();
		for (int i = 0, ct = values.length; i < ct; i++)
			if (value == values[i])
				return getLabels()[i];
		return null;
	}

	
	/**
	 * A null or unknown label gives -1.
	 */
	protected int fromLabel(String label) {
		if (label != null) {
			String[] labels = getLabels();
			for (int i = 0, ct = labels.length; i < ct; i++)
				if (label.equals(labels[i]))
					return getValues()[i];
		}
		return -1;
	}

	
	public String[] getChoices() {
		return getLabels();
	}
}
