/*
 * Tree root node: its label is the dialog's cached root label and its icon is always the project
 * icon.
 */
package app.filetree2;

import javax.swing.Icon;

class RootNode2 extends BaseTreeNode {

	final RevertDialog owner;

	public RootNode2(RevertDialog owner, ChangeNode node) {
		super(owner, node);
		this.owner = owner;
	}

	@Override
	public String toString() {
		return owner.getRootLabel();
	}
	
	@Override
	public Icon getIcon() {
		return RevertDialog.PROJECT_ICON;
	}
}
