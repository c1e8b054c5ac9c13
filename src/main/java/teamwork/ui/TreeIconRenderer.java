package teamwork.ui;

import java.awt.Component;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import app.sync2.TeamworkManager;
import app.vcs.sync.RepositoryConnection;
import app.altalix.IconLoader;

/**
 * Creates icons for repository tree.
 */
class TreeIconRenderer extends DefaultTreeCellRenderer {

	// used for icons
	private Icon repoIcon;

	private Icon openFolderIcon;

	private Icon closedFolderIcon;

	private Icon fileIcon;

	private Icon vpFileIcon;

	private Icon branchIcon;

	private Icon tagIcon;

	/**
	 * Set for each cell before the superclass asks for icons, so chooseIcon sees the node being
	 * painted.
	 */
	private Object currentValue;

	private TeamworkManager host;

	/** Weak map for VCS identities (branch, tag, version). */
	private WeakHashMap<app.vcs.sync.ProjectItem, String> displayNames;

	/**
	 * Loads the icons.
	 * @param host a cache host with available layers
	 */
	public TreeIconRenderer(TeamworkManager host) {
		this.host = host;
		this.displayNames = new WeakHashMap<app.vcs.sync.ProjectItem, String>();
		repoIcon = IconLoader.loadIcon("icons/teamworkserver/Repository.png");
		openFolderIcon = IconLoader.loadIcon("icons/toolbar/OpenFolder.png");
		closedFolderIcon = IconLoader.loadIcon("icons/toolbar/CloseFolder.png");
		fileIcon = IconLoader.loadIcon("icons/toolbar/FilePaper.png");
		vpFileIcon = IconLoader.loadIcon("icons/VPFile16.png");
		branchIcon = IconLoader.loadIcon("icons/teamworkserver/Branch.png");
		tagIcon = IconLoader.loadIcon("icons/teamworkserver/Tag.png");
	}

	/**
	 * Displays host labels for connections and names for items without revision.
	 */
	@Override
	public Component getTreeCellRendererComponent(JTree tree,
		Object value, boolean sel, boolean expanded, boolean leaf,
		int row, boolean hasFocus) {
		Object v = value;
		// hold current value to set right icon in getClosedIcon()
		currentValue = v;
		if (v instanceof ItemTreeNode) {
			ItemTreeNode rn = (ItemTreeNode) v;
			ItemType p = rn.ensureLoaded();
			if (p instanceof RepositoryConnection) {
				RepositoryConnection c = (RepositoryConnection) p;
				String host = c.getHost();
				// Example: host "srv" with port 8080 shows as "srv:8080".
				if (c.getPort() != null) {
					host += ":" + c.getPort();
				}
				// A connection row shows its host text in place of the node's own string.
				v = host;
			}
		} else if (v instanceof ProjectTreeNode) {
			ProjectTreeNode node = (ProjectTreeNode) v;
			if (node.getUserObject() instanceof app.vcs.sync.ProjectItem) {
				app.vcs.sync.ProjectItem ref = (app.vcs.sync.ProjectItem) node.getUserObject();
				// Only identities with revision -1 are shown by a plain name.
				if (ref.getRevision() == -1) {
					String name = displayNames.get(ref);
					if (name == null) {
						name = displayNameOf(ref);
						// Misses are not cached, so a failed lookup runs again on the next paint.
						if (name != null) {
							displayNames.put(ref, name);
						}
					}
					if (name != null) {
						v = name;
					}
				}
			}
		}
		return super.getTreeCellRendererComponent(tree, v, sel,
				expanded, leaf, row, hasFocus);
	}

	/**
	 * Finds the plain name of a matching project item without revision.
	 * @param ps identity to look up
	 * @return plain name, or null if none matches
	 */
	private String displayNameOf(app.vcs.sync.ProjectItem ps) {
		List projects = host.getSelectedProjects();
		if (projects != null) {
			for (Iterator it = projects.iterator(); it.hasNext();) {
				ProjectItem pr = (ProjectItem) it.next();
				if (pr instanceof app.vcs.sync.ProjectItem) {
					// Only a project with revision -1 and the same loaded description supplies the
					// name.
					if (pr.getLoadedDescription().equals(ps.getLoadedDescription())) {
						if (pr.getRevision() != -1) {
							continue;
						}
						return pr.getPlainName();
					}
				}
			}
		}
		return null;
	}

	private Icon chooseIcon(boolean flag) {
		if (currentValue instanceof ItemTreeNode) {
			return repoIcon;
		} else if (currentValue instanceof AbstractTreeNode) {
			AbstractTreeNode node = (AbstractTreeNode) currentValue;
			Object obj = node.getUserObject();
			if (obj instanceof NamedItem) {
				Icon icon = ((NamedItem) obj).getIcon(flag);
				if (icon != null) {
					return icon;
				}
			}
			if (currentValue instanceof ProjectTreeNode) {
				ProjectItem p = (ProjectItem) ((ProjectTreeNode) currentValue).getUserObject();
				Icon icon = null;
				// Revision 0 shows a branch, 1 a tag, and any other value a file icon.
				switch(p.getRevision()) {
				case 0:
					icon = branchIcon;
					break;
				case 1:
					icon = tagIcon;
					break;
				default:
					icon = vpFileIcon;
					break;
				}
				return icon;
			} else if (currentValue instanceof RepositoryTreeNode) {
				// The closed folder icon is used when the flag is true, which is the collapsed
				// case.
				if (flag)
					return closedFolderIcon;
				return openFolderIcon;
			}
		}
		return fileIcon;
	}

	/**
	 * Is used for expanded nodes.
	 */
	@Override
	public Icon getOpenIcon() {
		return chooseIcon(false);
	}

	/**
	 * Is used for collapsed nodes.
	 */
	@Override
	public Icon getClosedIcon() {
		return chooseIcon(true);
	}

	/**
	 * Is used for leaves.
	 */
	@Override
	public Icon getLeafIcon() {
		return chooseIcon(false);
	}

}
