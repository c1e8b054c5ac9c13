/*
 * A tabbed pane whose context menu pins, closes, closes others or closes all tabs, and reports the
 * new tab count to an optional listener after each menu action. PopupMouseListener opens the menu,
 * and PopupMenuUpdater first syncs the Pinned checkbox to the selected tab. The casts require
 * every tab component to be a PinnableTab.
 */
package app.orm.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;

import app.listeners.ResultListener;

public class ClosableTabPane extends JTabbedPane implements ActionListener {
	JMenuItem pinnedItem;
	private JMenuItem closeItem;
	private JMenuItem closeOthersItem;
	private JMenuItem closeAllItem;
	private ResultListener listener = null;

	public ClosableTabPane() {
		JPopupMenu popupMenu = createPopupMenu();
		addMouseListener(new PopupMouseListener(this, popupMenu));
		popupMenu.addPopupMenuListener(new PopupMenuUpdater(this));
	}

	private JPopupMenu createPopupMenu() {
		pinnedItem = new JCheckBoxMenuItem("Pinned");
		pinnedItem.addActionListener(this);
		closeItem = new JMenuItem("Close");
		closeItem.addActionListener(this);
		closeOthersItem = new JMenuItem("Close Others");
		closeOthersItem.addActionListener(this);
		closeAllItem = new JMenuItem("Close All");
		closeAllItem.addActionListener(this);
		
		JPopupMenu popupMenu = new JPopupMenu();
		popupMenu.add(pinnedItem);
		popupMenu.addSeparator();
		popupMenu.add(closeItem);
		popupMenu.add(closeOthersItem);
		popupMenu.add(closeAllItem);
		return popupMenu;
	}
	
	/**
	 * Plain Close removes the selected tab even when it is pinned; Close Others and Close All skip
	 * pinned tabs.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == pinnedItem) {
			PinnableTab tab = (PinnableTab) getSelectedComponent();
			if (tab != null)
				tab.setPinned(pinnedItem.isSelected());
		}
		else if (e.getSource() == closeItem) {
			if (getSelectedIndex() >= 0)
				remove(getSelectedIndex());
		}
		else if (e.getSource() == closeOthersItem) {
			int selIndex = getSelectedIndex();
			// Walks from the last index down so that removals don't shift indices still to be
			// visited; with tabs 0 to 3, tab 1 selected and none pinned, tabs 3, 2 and 0 are
			// removed.
			for (int i = getTabCount()-1; i >= 0; i--)
				if (i != selIndex && !((PinnableTab) getComponent(i)).isPinned())
					remove(i);
		}
		else if (e.getSource() == closeAllItem)
			closeUnpinned();
		// Runs after every menu item, even when nothing was removed.
		if (listener != null) {
			listener.tabCountChanged(getTabCount());
		}
	}
	
	public void closeUnpinned() {
		for (int i = getTabCount()-1; i >= 0; i--)
			if (!((PinnableTab) getComponent(i)).isPinned())
				remove(i);
	}

	public void setListener(ResultListener listener) {
		this.listener = listener;
	}
	
}
