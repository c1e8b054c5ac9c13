package app.change;

import app.model.ModelItem;

/**
 * A change tree item of a file that the project holds beside its model (a row of its file table),
 * known by its path.
 */
public class ExternalElement extends ModelItem {

	public ExternalElement(String path) {
		super(path, path);
	}
}
