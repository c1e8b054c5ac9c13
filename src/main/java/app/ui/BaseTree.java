package app.ui;

import javax.swing.JTree;
import javax.swing.tree.TreeModel;

/**
 * The tree that the application's trees build on.
 */
public class BaseTree extends JTree {

	public BaseTree() {
		super();
	}

	public BaseTree(TreeModel model) {
		super(model);
	}
}
