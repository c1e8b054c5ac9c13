/*
 * Labels for an ordering kind, listed in the same order as the codes: "unordered" is 1, "ordered"
 * is 2, "LIFO" is 3 and "FIFO" is 0.
 */
package app.ui.property;

public class OrderingKindEditor extends ValueMappedChoice {

	@Override
	protected String[] getLabels() {
		return new String[]{ "unordered", "ordered", "LIFO", "FIFO"};
	}

	@Override
	protected int[] getValues() {
		return new int[]{ 1, 2, 3, 0 };
	}
}
