package app.ui.property;

/**
 * Choice for a priority
 * (the underlying value is one of 0, 1, 2, 3)
 */
public class PriorityChoice extends ValueMappedChoice {
	/**
	 * The labels pair by position with 0 to 3, and 0 means unspecified.
	 */
	private static final String[] labels = { "<Unspecified>", "High", "Medium", "Low" };
	private static final int[] values = { 0, 1, 2, 3 };
	

	
	/** The label of the priority value; null for a value outside 1 to 3. */
	public static String labelOf(int value) {
		return value >= 1 && value < labels.length ? labels[value] : null;
	}

	protected String[] getLabels() {
		return labels;
	}

	
	protected int[] getValues() {
		return values;
	}
	

	
}
