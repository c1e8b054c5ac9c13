package app.document.ui;

/**
 * Swing event-thread task that applies one visibility value to a page view's panel.
 */
class PageVisibilityTask implements Runnable {

	final boolean visible;
	final PageView owner;

	PageVisibilityTask(PageView owner, boolean visible) {
		this.owner = owner;
		this.visible = visible;
	}

	public void run() {
		owner.view.getView().setVisible(visible);
	}
}
