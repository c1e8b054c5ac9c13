package app.tasks;

import java.util.ArrayList;
import java.util.List;

import app.project.Project2;
import app.workflow.Step;

/**
 * Follows the workflow steps that a command changes in a project: each step is tracked with its
 * state before the change, and commit tells which tracked steps changed and marks the project
 * modified when any did.
 */
public class StepUpdater {

	private final Project2 project;
	private final List<Step> steps = new ArrayList<Step>();
	private final List<boolean[]> before = new ArrayList<boolean[]>();

	public StepUpdater(Project2 project) {
		this.project = project;
	}

	/** Remembers the step's skipped and completed state before it changes. */
	public void track(Step step) {
		steps.add(step);
		before.add(new boolean[] { step.isSkipped(), step.isCompleted() });
	}

	/** The tracked steps whose state changed since they were tracked; the tracking starts anew. */
	public List<Step> commit() {
		List<Step> changed = new ArrayList<Step>();
		for (int i = 0; i < steps.size(); i++) {
			Step step = steps.get(i);
			boolean[] state = before.get(i);
			if (state[0] != step.isSkipped() || state[1] != step.isCompleted()) {
				changed.add(step);
			}
		}
		steps.clear();
		before.clear();
		if (!changed.isEmpty() && project != null) {
			project.markModified();
		}
		return changed;
	}
}
