package app.diagram.project;

import java.util.ArrayList;
import java.util.List;

/**
 * The diagram files a project's editors are reopened on (OpenEditorsTask opens an editor for each
 * of its items, in order; DeleteFilesJob deletes the old files it is handed).
 */
class CategoriesRenderer {
	/** The diagram files (IFile) to open. */
	final List<Object> items = new ArrayList<Object>();
}
