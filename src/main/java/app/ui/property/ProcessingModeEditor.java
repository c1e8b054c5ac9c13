/*
 * The labels "parallel", "iterative" and "streaming" are listed beside codes 0, 1 and 2 in the
 * same order.
 */
package app.ui.property;

public class ProcessingModeEditor extends ValueMappedChoice {

	@Override
	protected String[] getLabels() {
		return new String[]{ "parallel", "iterative", "streaming"};
	}

	@Override
	protected int[] getValues() {
		return new int[]{ 0, 1, 2 };
	}
}
