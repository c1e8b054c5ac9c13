/*
 * Builds the translated web submenu with an empty icon, adding one item for each of the three
 * actions whose config path exists, so the submenu may end up empty. Each isEnabled query first
 * sets every item's enabled state to match its action.
 */
package app.help3;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import app.i18n.LanguageManager;
import app.altalix.IconLoader;
import app.config.ConfigManager;

public class WebMenu extends JMenu {

	private JMenuItem[] items = null;
	
	public WebMenu() {
		super(LanguageManager.getInstance().translate(
				"Visual Paradigm on the Web"));
		setIcon(IconLoader.loadIcon("icons/toolbar/empty.gif"));
		ConfigManager cm = ConfigManager.getInstance(true);
		Collection itemList = new ArrayList();
		if (cm.exists("Menu/Help/Visual Paradigm on the Web/Online Support")) {
			itemList.add(new JMenuItem(new OnlineSupportAction2()));
		}
		if (cm.exists("Menu/Help/Visual Paradigm on the Web/Online User's Guide")) {
			itemList.add(new JMenuItem(new OnlineUserGuideAction()));
		}
		if (cm.exists("Menu/Help/Visual Paradigm on the Web/Visual Paradigm Home Page")) {
			itemList.add(new JMenuItem(new HomePageAction()));
		}
		int n = itemList.size();
		items = new JMenuItem[n];
		// The array is sized to the collection, so toArray fills it in place and keeps the order
		// of the additions.
		itemList.toArray(items);
		for (int i = 0; i < n; ++i) {
			add(items[i]);
		}
	}

	public boolean isEnabled() {
		// items holds null until the constructor body runs, so a call made during superclass
		// construction skips the loop.
		int c = items == null ? 0 : items.length;
		for (int i = 0; i < c; ++i) {
			items[i].setEnabled(items[i].getAction().isEnabled());
		}
		return super.isEnabled();
	}
}
