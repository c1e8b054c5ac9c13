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

	public <T extends ChangeItem> void preProcess(Project2 project, List<T> items) {
		List<T> deferred = new ArrayList<T>();
		for (T item : items) {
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

	/** The update's names for the same two steps. */
	public <T extends ChangeItem> void prepare(Project2 project, List<T> items) {
		preProcess(project, items);
	}

	public <T extends ChangeItem> void finish(Project2 project, List<T> items) {
		postProcess(project, items);
	}

	public <T extends ChangeItem> void postProcess(Project2 project, List<T> items) {
		for (ChangeItem item : items) {
			if (item instanceof ModelItem && !((ModelItem) item).hasError()) {
				((ModelItem) item).setChanged(false);
			}
		}
	}
}
