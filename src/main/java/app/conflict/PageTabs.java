/*
 * Tabbed pane that keeps a list of Page objects in the same order as its tabs, so a tab index is
 * also an index into that list. Pages are added only through addPage, which keeps the two in step.
 * Selection, enabling, change checks and reset all walk the list by index.
 */
package app.conflict;

import java.util.ArrayList;

import javax.swing.JSplitPane;

import app.format.panel.OpaqueTabbedPane;

class PageTabs extends OpaqueTabbedPane {

	/**
	 * Entry i matches tab i; a tab added by any other route would put the lookups by selected
	 * index out of step.
	 */
	private ArrayList pages = new ArrayList();
	final CommitDialog dialog;

	public PageTabs(CommitDialog aThis) {
		this.dialog = aThis;
	}

	/**
	 * Installs the listener that applies the selected page on each tab change; the dialog calls
	 * this once, after the pages exist.
	 */
	public void shouldAdjustOpacity() {
		addChangeListener(new PageChangeListener(this));
	}

	public void addPage(Page page) {
		super.addTab(page.getTitle(), page.getComponent());
		pages.add(page);
	}

	public Page[] getPages() {
		return (Page[]) pages.toArray(new Page[pages.size()]);
	}

	public void resetPages() {
		int count = pages.size();
		for (int i = 0; i < count; i++) {
			((Page) pages.get(i)).reset();
		}
	}

	public JSplitPane getSelectedSplit() {
		return ((Page) pages.get(getSelectedIndex())).getSplitPane();
	}

	/**
	 * Checks every page, enabled or not, and stops at the first one that reports a change.
	 */
	public boolean hasChanges(boolean check) {
		int count = pages.size();
		for (int i = 0; i < count; i++) {
			Page page = (Page) pages.get(i);
			boolean hasChanges = page.hasChanges(check);
			if (hasChanges) {
				return true;
			}
		}
		return false;
	}

	public void selectPage(Page page) {
		super.setSelectedIndex(pages.indexOf(page));
	}

	public Page getSelectedTab() {
		return getSelectedPage();
	}

	/**
	 * Assumes a tab is selected; with none, the index is -1 and the list lookup throws.
	 */
	public Page getSelectedPage() {
		return (Page) pages.get(getSelectedIndex());
	}

	/**
	 * Only the first page whose handler accepts the selection gets selected. Pages without a
	 * handler are skipped.
	 */
	public void selectByObjects(Object[] selection) {
		int count = pages.size();
		for (int idx = 0; idx < count; idx++) {

			Page page = (Page) pages.get(idx);
			AbstractTreeView handler = page.getHandler();
			if (handler == null) {
				continue;
			}

			if (handler.selectObjects(selection)) {
				if (super.getSelectedIndex() != idx) {
					super.setSelectedIndex(idx);
				}
				break;
			}
		}
	}

	public void updateEnabled(int targetMode) {
		int count = pages.size();
		for (int i = 0; i < count; i++) {
			Page page = (Page) pages.get(i);
			setEnabledAt(i, page.isEnabledFor(targetMode));
		}

		// If the selected tab is now disabled, the search moves forward and wraps around, trying
		// each other tab once. With 3 tabs and tab 1 selected, it tries 2 and then 0; if none is
		// enabled, the selection stays.
		int selectedIndex = getSelectedIndex();
		if (!isEnabledAt(selectedIndex)) {
			for (int current = selectedIndex + 1; current < selectedIndex + count; current++) {
				int idx = current % count;
				if (isEnabledAt(idx)) {
					setSelectedIndex(idx);
					break;
				}
			}
		}
	}
}
