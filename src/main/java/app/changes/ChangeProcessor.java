package app.changes;

import java.util.ArrayList;
import java.util.List;

import app.model.ChangeItem;
import app.model.ModelItem;
import app.project.Project2;

/**
 * Runs around the passes that apply a commit's changes to a project: before them, it binds each
 * item to the project and moves the deferred items (use case statements, settings files) to the end,
 * so they are applied after the others; after them, each item applied without error no longer
 * stands for a pending change.
 */
public class ChangeProcessor {

	public void preProcess(Project2 project, List<ChangeItem> items) {
		List<ChangeItem> deferred = new ArrayList<ChangeItem>();
		for (ChangeItem item : items) {
			if (item instanceof ModelItem) {
				((ModelItem) item).attach(project);
				if (((ModelItem) item).isDeferred()) {
					deferred.add(item);
				}
			}
		}
		items.removeAll(deferred);
		items.addAll(deferred);
	}

	public void postProcess(Project2 project, List<ChangeItem> items) {
		for (ChangeItem item : items) {
			if (item instanceof ModelItem && !((ModelItem) item).hasError()) {
				((ModelItem) item).setChanged(false);
			}
		}
	}
}
