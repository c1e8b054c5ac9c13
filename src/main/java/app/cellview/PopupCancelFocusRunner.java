/*
 * Returns focus to the shape; queued by the popup listener when a menu is cancelled.
 */
package app.cellview;

class PopupCancelFocusRunner implements Runnable {

	final PopupMenuStateListener popupListener;
	
	PopupCancelFocusRunner(PopupMenuStateListener popupListener) {
		super();
		this.popupListener = popupListener;
	}

	public void run() {
		popupListener.shape.requestFocus();
	}
}
