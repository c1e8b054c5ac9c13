package app.editor.menu;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import app.recentfiles.RecentFileListener;
import app.recentfiles.RecentFiles;
import app.state.ModelState;

/**
 * Newest entries go first. The list never exceeds the store's maximum count, and paths are matched
 * ignoring case.
 */
public class RecentFilesMenu extends JMenu {
	private int maxItems = 10;
	private final RecentFiles store;
	protected ModelState owner;

	public RecentFilesMenu(RecentFiles store, ModelState owner) {
		super("Reopen");
		this.store = store;
		setMnemonic('R');
		this.owner = owner;
		
		maxItems = this.store.getMaxCount();
		registerListener();
	}

	private void registerListener() {
		RecentFileListener listener = new RecentFilesListener(this);
		store.addListener(listener);
	}

	public void addRecent(String path) {
		JMenuItem item = findItem(path);
		if (item != null) { // path exists in the menu items
			remove(item); // remove the item
			// A re-opened path is moved to the top instead of being duplicated, so no trim is
			// needed.
			add(item, 0); // then add it to the first position
		} else {
			item = createItem(path); // create a new recent file item
			add(item, 0); // add the item to the first position
			
			// Trims from the tail, which holds the oldest entries.
			while (getMenuComponentCount() > maxItems) { // trim the list to the maximum size
				remove(maxItems);
			}
		}
		renumberItems(); // renumber the files in the list
	}

	private void renumberItems() {
		int n = getMenuComponentCount();
		// Numbers start at 1 in menu order, and only the first maxItems entries are numbered.
		for (int i = 0; i < n && i < maxItems; i++) {
			Component c = getMenuComponent(i);
			if (c instanceof RecentFileMenuItem) {
				((RecentFileMenuItem) c).setDisplayNumber(i + 1);
			}
		}
	}

	private JMenuItem findItem(String path) {
		for (int i = getMenuComponentCount() - 1; i >= 0; i--) {
			Component c = getMenuComponent(i);
			if (c instanceof RecentFileMenuItem) {
				RecentFileMenuItem item = (RecentFileMenuItem) c;
				if (path.equalsIgnoreCase(item.getPath())) {
					return item;
				}
			}
		}
		return null;
	}

	private JMenuItem createItem(String path) {
		RecentFileMenuItem item = new RecentFileMenuItem(this, path);
		ActionListener onClick = new RecentFileActionListener(this, path);
		item.addActionListener(onClick);
		return item;
	}
}
