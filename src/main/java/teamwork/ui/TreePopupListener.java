/*
 * Builds and shows a context menu on the repository tree when a mouse press or release is the
 * popup trigger. It first adjusts the selection, then classifies the selected node. It then adds
 * fixed entries and controller-supplied actions, and each menu listener keeps this object so it
 * can reach the tree.
 */
package teamwork.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.tree.TreePath;

import app.i18n.LanguageManager;
import app.model8.CheckoutSettings;
import app.sync2.TeamworkManager;

/**
 * Covers both mouse press and release.
 */
class TreePopupListener extends MouseAdapter {

	final RepositoryTree rt;

	TreePopupListener(RepositoryTree rt) {
		this.rt = rt;
	}

	/**
	 * Both press and release are checked because platforms signal the popup trigger on different
	 * ones.
	 */
	@Override
	public void mousePressed(MouseEvent e) {
		showPopup(e);
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		showPopup(e);
	}

	private void showPopup(MouseEvent e) {
		if (!e.isPopupTrigger()) {
			return;
		}
		// Do not disturb selection if clicked node is already selected
		TreePath p = rt.getPathForLocation(e.getX(), e.getY());
		boolean isSelected = false;
		if (p != null) {
			// There is a node under the mouse
			TreePath[] paths = rt.getSelectionPaths();
			if (paths != null) {
				for (TreePath path : paths) {
					if (p.equals(path)) {
						isSelected = true;
					}
				}
			}
		}
		// A click outside any node passes null here, which clears the selection.
		if(!isSelected) {
			rt.setSelectionPath(p);
		}
		// hasSelection: a repository location node is selected
		boolean hasSelection = false, isItem = false;
		TreePath selPath = rt.getSelectionPath();
		if (selPath != null) {
			Object obj = selPath.getLastPathComponent();
			// Folder nodes count as items but not as removable locations; top-level item nodes are
			// both.
			if (obj instanceof RepositoryTreeNode) {
				isItem = true;
			} else if (obj instanceof ItemTreeNode) {
				isItem = true;
				hasSelection = true;
			}
		}
		JPopupMenu popup = new JPopupMenu();
		if (rt.allowLocationEdit) {
			popup.add(rt.createMenuItem("New Repository Location...", new NewLocationListener(this)));
			if (hasSelection) {
				popup.add(rt.createMenuItem("Remove Repository Location",
						new RemoveLocationListener(this)));
			}
		}
		popup.add(rt.createMenuItem("Refresh", new RefreshListener(this)));
		// The remote folder entry needs remote mode, an item or folder node and an editable
		// controller; on a top-level node it also needs a remote controller.
		if (rt.isRemoteEnabled() && isItem && rt.controller.isEditable()) {
			if (hasSelection) {
				if (rt.controller.isRemote()) {
					popup.add(rt.createMenuItem("New Remote Folder...", new NewRemoteFolderListener(this)));
				}
			} else {
				popup.add(rt.createMenuItem("New Remote Folder...", new NewRemoteFolderListener(this)));
			}
		}
		// The deleted-branch checkbox appears only when the controller reports zero visible; null
		// statistics leave it unchecked.
		if (rt.controller.getVisibleCount() == 0) {
			TeamworkManager manager = rt.controller.getHost();
			final JCheckBoxMenuItem cb = new JCheckBoxMenuItem(LanguageManager.getInstance()
					.translate("Show Deleted Branch"));
			CheckoutSettings stats = manager.getStatistics(false);
			cb.setSelected(stats != null && stats.isQuiet());
			cb.addItemListener(new ShowDeletedListener(this, cb));
			popup.add(cb);
		}
		// isItem, not hasSelection, tells the controller whether a usable node is selected.
		Action[] menu = rt.controller.createMenuActions(rt, isItem);
		if (menu != null) {
			for (Action action : menu) {
				popup.add(new JMenuItem(action));
			}
		}
		popup.show(rt, e.getX(), e.getY());
	}

}
