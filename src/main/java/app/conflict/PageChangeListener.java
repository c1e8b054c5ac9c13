/*
 * Re-applies the newly selected page on every tab change, so the toolbar, filter and detail follow
 * the tab.
 */
package app.conflict;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class PageChangeListener implements ChangeListener {
	final PageTabs pages;

	PageChangeListener(PageTabs aThis) {
		this.pages = aThis;
	}

	public void stateChanged(ChangeEvent e) {
		pages.getSelectedPage().apply();
	}
}
