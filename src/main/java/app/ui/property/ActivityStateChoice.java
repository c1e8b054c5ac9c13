/*
 * Maps eight activity-state labels to the integers 0 to 7 by position, through the label and value
 * arrays that ValueMappedChoice reads.
 */
package app.ui.property;

public class ActivityStateChoice extends ValueMappedChoice {
    private static final String[] labels = { "None", "Ready", "Active", "Canceled", "Aborting", "Aborted", "Completing", "Completed" };
    private static final int[] values = { 0, 1, 2, 3, 4, 5, 6, 7 };

    @Override
	protected String[] getLabels() {
        return labels;
    }

    @Override
	protected int[] getValues() {
        return values;
    }
}
