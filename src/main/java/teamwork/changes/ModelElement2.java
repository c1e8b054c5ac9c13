package teamwork.changes;

import app.model.ModelItem;

/**
 * A file of the project's workspace that changed, shown in the change tree by its name (its path in
 * the workspace, which is also its id); the tree shows only the files that belong to the workspace.
 */
public class ModelElement2 extends ModelItem {

	public ModelElement2(String name) {
		super(name, name);
	}
}
