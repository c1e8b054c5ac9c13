/*
 * Base tree controller that reads and writes the pending repository and branch through the shared
 * TeamworkManager, and lists items and their children by asking it. findLocation gets sorted
 * related items from the manager and passes them through filterVisible. filterVisible uses the
 * getFilter hook, which subclasses may override; with the default null filter the array is
 * returned untouched. Most other members return fixed defaults (null, false or true) for
 * subclasses to override.
 */
package teamwork.ui;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;

import app.sync2.TeamworkManager;
import app.model8.CheckoutSettings;
import app.model8.VcsModule;

public abstract class AbstractRepoItem implements TreeController {

	protected final TeamworkManager context;

	public AbstractRepoItem(TeamworkManager context) {
		this.context = context;
	}

	/**
	 * 获取仓库源路径.
	 */
	public String getPendingPath() {
		// Passes false; a null settings object gives null here instead of an exception.
		CheckoutSettings module = context.getStatistics(false);
		if (module != null) {
			return module.getRepository();
		}
		return null;
	}

	public String getPendingName() {
		CheckoutSettings module = context.getStatistics(false);
		if (module != null) {
			return module.getBranch();
		}
		return null;
	}

	public void navigateTo(String path, String newValue) {
		// Unlike the getters it passes true and uses the result without a null check, so it relies
		// on getStatistics(true) returning a settings object.
		CheckoutSettings module = context.getStatistics(true);
		module.setRepository(path);
		module.setBranch(newValue);
	}

	/**
	 * 获取项目列表.
	 */
	public ItemType[] getSelectedItems() {
		return context.toModelArray();
	}

	public NamedItem[] getLocationsOf(ItemType obj) {
		return context.listChildren(obj);
	}

	public NamedItem[] findLocation(NamedItem node) {
		NamedItem[] result = context.listSortedRelated(node);
		return filterVisible(result);
	}

	/**
	 * Keeps only the items accepted by the filter; null when none is left.
	 *
	 * @param result
	 * @return
	 */
	private NamedItem[] filterVisible(NamedItem[] result) {
		if (result != null) {
			NodeFilter filter = getFilter();
			// Without a filter the same array instance is returned unchanged.
			if (filter != null) {
				List<NamedItem> list = new ArrayList<NamedItem>();
				for (int i = 0, cnt = result.length; i < cnt; i++) {
					NamedItem namedItem = result[i];
					if (filter.accept(namedItem)) {
						list.add(namedItem);
					}
				}
				// With three items and one accepted, a one-element array comes back; with none
				// accepted the caller gets null, not an empty array.
				if (list.isEmpty()) {
					result = null;
				} else {
					result = list.toArray(new NamedItem[list.size()]);
				}
			}
		}
		return result;
	}

	protected NodeFilter getFilter() {
		return null;
	}

	public ItemType findItemAt(Component component) {
		return null;
	}

	public Action[] createMenuActions(RepositoryTree repositoryTree, boolean flag) {
		return null;
	}

	public RepositoryNode resolveFolder(RepositoryNode repositoryNode) {
		return null;
	}

	public RepositoryNode resolveRepositoryItem(ItemType item) {
		return null;
	}

	public boolean isEditable() {
		return false;
	}

	public boolean isRemote() {
		return true;
	}

	/**
	 * Only folder locations may be removed.
	 */
	public boolean canRemoveLocation(NamedItem node) {
		return node.isFolder();
	}

	/**
	 * -1:标识符未知.
	 */
	public int getVisibleCount() {
		// The value comes from LoginDialog.getAccountType when there is a current state, otherwise
		// it is -1.
		VcsModule current = context.getState();
		if (current != null) {
			return LoginDialog.getAccountType(current);
		}
		return -1;
	}

	public TeamworkManager getHost() {
		return context;
	}
}
