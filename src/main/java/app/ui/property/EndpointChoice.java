package app.ui.property;

/**
 * This class displays a "Start" vs "End" choice control
 * (the label to value mapping is Start=0,End=1)
 */
public class EndpointChoice extends ValueMappedChoice {
	@Override
	protected String[] getLabels() {
		// Start is 0 and End is 1, by position.
		return new String[] { "Start", "End" };
	}
	@Override
	protected int[] getValues() {
		return new int[] { 0, 1 };
	}
}
