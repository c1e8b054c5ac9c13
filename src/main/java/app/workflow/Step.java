package app.workflow;

import app.model.ModelElement3;

/**
 * A step of a workflow lane, as a model element: it is skipped, completed, or open again, and
 * keeps each of these as a property of its own.
 */
public interface Step extends ModelElement3 {

	default boolean isSkipped() {
		return getModelPropertyAsBoolean("skipped");
	}

	default void setSkipped(boolean skipped) {
		setModelPropertyAsBoolean("skipped", skipped);
	}

	default boolean isCompleted() {
		return getModelPropertyAsBoolean("completed");
	}

	default void setCompleted(boolean completed) {
		setModelPropertyAsBoolean("completed", completed);
	}

	/** The project whose model holds the step; null outside one. */
	default app.project.Project2 tryGetProject() {
		return getProject();
	}
}
