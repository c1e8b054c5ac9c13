/*
 * Three scroll bar policy labels, listed beside codes 30, 32 and 31 in the same order.
 */
package app.ui.property;

public class ScrollBarPolicyEditor extends ValueMappedChoice {

	@Override
	protected String[] getLabels() {
		return new String[]{ "As needed", "Always", "Never"};
	}

	@Override
	protected int[] getValues() {
		return new int[]{ 30, 32, 31 };
	}
}
