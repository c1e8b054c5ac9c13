/*
 * Pairs "Horizontal" with code 0 and "Vertical" with code 1, both listed in the same order.
 */
package app.ui.property;

public class OrientationEditor extends ValueMappedChoice {

	@Override
	protected String[] getLabels() {
		return new String[]{ "Horizontal", "Vertical"};
	}

	@Override
	protected int[] getValues() {
		return new int[]{ 0, 1 };
	}
}
