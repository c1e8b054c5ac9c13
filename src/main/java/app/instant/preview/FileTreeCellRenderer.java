/*
 * A tree cell renderer that gives named items the operating system's icon for their kind: groups
 * get a folder icon, and other names get the icon for their file extension. Each icon comes from
 * creating a real temporary file or folder, asking SystemFileIcons for its icon and then deleting
 * it. The folder icon and the icon for each extension are kept on this renderer instance, so each
 * is looked up only once.
 */
package app.instant.preview;

import java.awt.Component;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

import app.icons.SystemFileIcons;
import template.model.Named2;
import template.model.NamedGroup;

public class FileTreeCellRenderer extends DefaultTreeCellRenderer {
	private static final long serialVersionUID = -3063100345082655401L;
	/**
	 * Keys are the text after the last period, so "Main.java" maps to "java"; the lookup is
	 * case-sensitive, so "JAVA" gets a separate entry.
	 */
	private Map<String, Icon> iconCache = new HashMap<String, Icon>();
	private Icon directoryIcon;

	@Override
	public Component getTreeCellRendererComponent(
			JTree someTree, Object value, boolean sel, boolean expanded,
			boolean leaf, int row, boolean hasFocus) {
		super.getTreeCellRendererComponent(someTree, value, sel, expanded,
				leaf, row, hasFocus);
		Named2 name = null;

		// Takes a Named2 directly or one wrapped in a tree node; any other value falls through to
		// plain toString text with no icon.
		if (value instanceof Named2)
			name = (Named2) value;
		else if (value instanceof DefaultMutableTreeNode) {

			DefaultMutableTreeNode mutNode = (DefaultMutableTreeNode) value;
			if (mutNode.getUserObject() instanceof Named2)
				name = (Named2) mutNode.getUserObject();
		}

		if (name != null) {
			String nameStr = name.getName();
			Icon icon = null;
			if (name instanceof NamedGroup) {
				if (this.directoryIcon == null) {
					try {
						// createTempFile makes a plain file, so it is deleted and recreated as a
						// directory to obtain a folder icon. Any error is swallowed and leaves
						// directoryIcon null, so a later render tries again.
						File tempFolder = File.createTempFile("vpfiletree",
								"");
						tempFolder.delete();
						tempFolder.mkdirs();
						this.directoryIcon = SystemFileIcons.getFileIcon(tempFolder);
						if (!tempFolder.delete())
							tempFolder.deleteOnExit();
					} catch (Throwable e) {
					}

				}
				icon = this.directoryIcon;
			} else {
				// A name with no period gets no icon. "archive.tar.gz" uses "gz", and a trailing
				// period gives the empty extension.
				int period = nameStr.lastIndexOf('.');
				if (period != -1) {
					String extension = nameStr.substring(period + 1);
					icon = this.iconCache.get(extension);
					// A failed lookup stores nothing, so the next render of that extension tries
					// again.
					if (icon == null) {
						try {
							File f = File.createTempFile("vpfiletree", "."
									+ extension);
							icon = SystemFileIcons.getFileIcon(f);
							this.iconCache.put(extension, icon);
							if (!f.delete())
								f.deleteOnExit();
						} catch (Throwable e) {
						}
					}
				}
			}
			this.setText(nameStr);
			this.setIcon(icon);
		} else {
			this.setText(value.toString());
			this.setIcon(null);

		}

		return this;
	}

}
