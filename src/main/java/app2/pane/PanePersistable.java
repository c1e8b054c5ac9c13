package app2.pane;

import app.project.Project2;
import app.usecase.ElementInfo;

/**
 * The owner of a story pane as it is saved with the workbench's state, which reopens the pane on
 * the story when the state is restored.
 */
public interface PanePersistable {

	void restore(Project2 project, ElementInfo story);
}
