/*
 * Draws FileTreeNode cells with the platform's display name and icon for their file, and draws any
 * other value the default way.
 */
package app.filetree;

import java.awt.Component;
import java.io.File;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.filechooser.FileSystemView;
import javax.swing.tree.DefaultTreeCellRenderer;

class FileTreeCellRenderer extends DefaultTreeCellRenderer {
	@Override
	public Component getTreeCellRendererComponent(JTree aTree, Object aValue,
			boolean aIsSelected, boolean aIsExpanded, boolean aLeaf, int aRow,
			boolean aHasFocus) {
		Icon lIcon = null;
		if (aValue instanceof FileTreeNode) {
			FileTreeNode lNode = (FileTreeNode) aValue;
			File lFile = lNode.getFile();
			FileSystemView lView = FileSystemView.getFileSystemView();
			aValue = lView.getSystemDisplayName(lFile);
			lIcon = lView.getSystemIcon(lFile);
		}

		Component lComp = super.getTreeCellRendererComponent(aTree, aValue,
				aIsSelected, aIsExpanded, aLeaf, aRow, aHasFocus);
		// The icon is set after the superclass call because that call installs the default leaf or
		// folder icon, which would otherwise replace it.
		if (lIcon != null)
			setIcon(lIcon);
		return lComp;
	}
}
