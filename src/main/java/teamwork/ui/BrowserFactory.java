package teamwork.ui;

import javax.swing.tree.TreePath;

import app.db.SlashPathUtils;
import app.sync2.TeamworkManager;

/**
 * Creates the repository browser that a project is imported into.
 */
public class BrowserFactory {

	private static final BrowserFactory instance = new BrowserFactory();

	public static BrowserFactory getInstance() {
		return instance;
	}

	/**
	 * The import dialog over the manager's repository. name is the project's name to start with;
	 * selectOpened offers to send the opened project with the import.
	 */
	public BrowserMode createBrowser(TeamworkManager manager, String name, boolean selectOpened) {
		return new ImportDialog(manager, name, selectOpened);
	}

	/**
	 * The import dialog whose repository path is the names of the folders from the tree's root
	 * down to the chosen one.
	 */
	static class ImportDialog extends AbstractImportDialog {

		ImportDialog(TeamworkManager context, String name, boolean selectOpened) {
			super(context, name, selectOpened);
		}

		@Override
		protected String getNodePath(RepositoryNode folder) {
			String path = null;
			TreePath selection = tree.getSelectionPath();
			Object[] nodes = selection == null ? new Object[] { folder } : selection.getPath();
			for (Object node : nodes) {
				if (node instanceof RepositoryNode) {
					String name = ((RepositoryNode) node).getName();
					path = path == null ? name : SlashPathUtils.join(path, name);
				}
				if (node == folder) {
					break;
				}
			}
			return path;
		}
	}
}
