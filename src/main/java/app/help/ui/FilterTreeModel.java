package app.help.ui;

import javax.swing.tree.DefaultTreeModel;

/**
 * Can fire structure changes
 */

class FilterTreeModel extends DefaultTreeModel {

	/** The owner */
	final FilterTree owner;

	/**
	 * Constructor FilterTreeModel
	 */

	public FilterTreeModel(FilterTree owner, FilterTreeNode root) {
		super(root);
		this.owner = owner;
	}


	/**
	 * Can fire structure changed
	 */

	protected void fireTreeStructureChanged(Object source, Object[] path, int[] childIndices,  Object[] children) {
		// Overridden only to widen access within the package; behavior is unchanged.
		super.fireTreeStructureChanged(source, path, childIndices, children);
	}

}
