package teamwork.changes;

import java.util.List;

import app.model.ModelItem;
import app.project.Project2;

/**
 * Brackets the application of a set of change items to a project as one batch of changes: the
 * project's listeners see one change from begin to end, not one per item.
 */
public class BatchOperation {

	private boolean begun;

	public void begin(Project2 project, List<? extends ModelItem> items) {
		if (!begun) {
			project.beginUpdate();
			begun = true;
		}
	}

	public void end(Project2 project, List<? extends ModelItem> items) {
		if (begun) {
			project.endUpdate();
			begun = false;
		}
	}
}
