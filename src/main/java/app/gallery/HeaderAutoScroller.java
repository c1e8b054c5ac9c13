package app.gallery;

import javax.swing.SwingUtilities;

/**
 * Opens a gallery tab whose header an item drag has hovered over for EXPAND_DELAY, unless the
 * drag left (running turned off) before.
 */
class HeaderAutoScroller extends Thread {
	volatile boolean running = true;
	private final CollapsableToolBarTab owner;

	HeaderAutoScroller(CollapsableToolBarTab owner) {
		this.owner = owner;
		setDaemon(true);
	}

	public void run() {
		try {
			Thread.sleep(CollapsableToolBarTab.EXPAND_DELAY);
		} catch (InterruptedException e) {
			return;
		}
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (running && owner.getParent() instanceof ThumbnailPanel) {
					((ThumbnailPanel) owner.getParent()).getModel().addTab(owner.model);
				}
			}
		});
	}
}
