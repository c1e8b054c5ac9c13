/*
 * Returns focus to the shape; queued by the popup listener when a menu becomes invisible.
 */
package app.cellview;

class PopupHideFocusRunner implements Runnable {

	final PopupMenuStateListener popupListener;
	
	PopupHideFocusRunner(PopupMenuStateListener popupListener) {
		super();
		this.popupListener = popupListener;
	}

	public void run() {
		popupListener.shape.requestFocus();
	}
}
