package app.ui.property;

/**
 * Choice for a parameter's direction: in, out, inout, return (the underlying values are 0, 1, 2,
 * 3, as in the project's default parameter direction option).
 */
public class ParameterDirectionChoice extends ValueMappedChoice {
	private static final String[] labels = { "in", "out", "inout", "return" };
	private static final int[] values = { 0, 1, 2, 3 };

	protected String[] getLabels() {
		return labels;
	}

	protected int[] getValues() {
		return values;
	}
}
