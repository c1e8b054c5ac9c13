/*
 * Stand-in for browser.BrowserCanvas, the canvas of the native web browser engine that the product
 * embeds, which no registry serves. No native engine can be had on this machine: nativeCreate
 * makes no native view (handle 0), so a panel built on it keeps its URL and paints as a plain
 * canvas, and the calls that need a view do nothing.
 */
package browser;

import java.awt.Canvas;

public class BrowserCanvas extends Canvas {

	/** The handle of a new native browser view; 0: no view could be made. */
	protected int nativeCreate() {
		return 0;
	}

	/** Loads the URL into the view of the handle. */
	protected void nativeLoadUrl(int handle, String url) {
	}

	/** Whether the view's page has finished loading; with no view there is nothing to wait for. */
	protected boolean isLoaded() {
		return true;
	}

	/** Sizes the view of the handle. */
	protected void nativeSetSize(int handle, int width, int height) {
	}

	/** Runs the engine's pending events. */
	protected static void nativeProcessEvents() {
	}

	/** Destroys the view of the handle. */
	protected void nativeDestroy(int handle) {
	}
}
