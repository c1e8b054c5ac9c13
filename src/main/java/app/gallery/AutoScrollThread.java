package app.gallery;

import javax.swing.SwingUtilities;

/**
 * While an item drag hovers over a gallery tab's items, scrolls them every ANIMATION_DELAY by
 * DROP_SCROLL_MARGIN, up or down as the pointer stands in the top or bottom scroll zone.
 */
class AutoScrollThread extends Thread {
	volatile boolean running = true;
	private final CollapsableToolBarTab owner;

	AutoScrollThread(CollapsableToolBarTab owner) {
		this.owner = owner;
		setDaemon(true);
	}

	public void run() {
		while (running) {
			try {
				Thread.sleep(CollapsableToolBarTab.ANIMATION_DELAY);
			} catch (InterruptedException e) {
				return;
			}
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					if (running && owner.scrollUpVisible) {
						owner.setScrollOffset(Math.max(0, owner.getScrollOffset() - CollapsableToolBarTab.DROP_SCROLL_MARGIN));
					} else if (running && owner.scrollDownVisible) {
						int last = Math.max(0, owner.itemPanel.getHeight() - owner.scrollPane.getViewport().getHeight());
						owner.setScrollOffset(Math.min(last, owner.getScrollOffset() + CollapsableToolBarTab.DROP_SCROLL_MARGIN));
					}
				}
			});
		}
	}
}
