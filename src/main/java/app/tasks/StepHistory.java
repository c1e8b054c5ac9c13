package app.tasks;

import app.workflow.Step;

/**
 * The history of a workflow step: when it was completed, kept on the step itself.
 */
public final class StepHistory {

	/** The step's property that holds the time it was last completed, in milliseconds. */
	public static final String COMPLETED_TIME = "completedTime";

	private StepHistory() {
	}

	/** Records now as the time the step was completed. */
	public static void record(Step step) {
		step.setModelPropertyAsString(COMPLETED_TIME, String.valueOf(System.currentTimeMillis()));
	}
}
