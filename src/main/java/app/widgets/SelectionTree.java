package app.widgets;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * The SQL editor's database tree: a JTree, empty until its panel gives it a model.
 */
public class SelectionTree extends JTree {

	public SelectionTree() {
		super(new DefaultTreeModel(null));
	}

	/** The selected paths, as getSelectionPaths gives them. */
	public TreePath[] getSelectedPaths() {
		return getSelectionPaths();
	}
}
