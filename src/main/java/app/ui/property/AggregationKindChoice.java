/*
 * Maps None, Shared and Composite to 0, 1 and 2, building fresh arrays on each call.
 */
package app.ui.property;

public class AggregationKindChoice extends ValueMappedChoice {

	protected String[] getLabels() {
		return new String[] {
				 "None", "Shared", "Composite" };
	}

	
	protected int[] getValues() {
		return new int[] { 0, 1, 2 };
	}
}
