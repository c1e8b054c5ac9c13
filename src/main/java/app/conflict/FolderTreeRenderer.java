/*
 * Default tree renderer whose open and closed folder icons are replaced by icons loaded once per
 * renderer instance; DecoratingTreeRenderer uses it to build its base label.
 */
package app.conflict;

import javax.swing.Icon;
import javax.swing.tree.DefaultTreeCellRenderer;

import app.altalix.IconLoader;

class FolderTreeRenderer extends DefaultTreeCellRenderer {

	Icon openFolderIcon = IconLoader.getIcon("icons/toolbar/OpenFolder.png");
	Icon closedFolderIcon = IconLoader.getIcon("icons/toolbar/CloseFolder.png");
	
	final DecoratingTreeRenderer owner;
	
	FolderTreeRenderer(DecoratingTreeRenderer owner) {
		this.owner = owner;
	}

	@Override
	public Icon getOpenIcon() {
		return openFolderIcon;
	}
	
	@Override
	public Icon getClosedIcon() {
		return closedFolderIcon;
	}

}
