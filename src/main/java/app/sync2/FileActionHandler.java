package app.sync2;

import app.bug.FileRepository;
import app.model.ModelItem;

/**
 * File-tree actions keyed by model item.
 */
public interface FileActionHandler {

	FileRepository getFileNode(ModelItem resource);

	FileRepository getFileNodeByPath(ModelItem resource);

	void refresh();

	void remove(ModelItem resource);

	void rename(ModelItem resource);
}
