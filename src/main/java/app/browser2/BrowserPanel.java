/*
 * Wraps a native browser view in an AWT canvas shared as one instance from getInstance. The native
 * handle is created lazily by addNotify or loadUrl. Each size or bounds override forwards width
 * and height to it once it exists, and dispose releases it. pumpEvents does nothing until
 * getInstance has run at least once.
 */
package app.browser2;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import browser.BrowserCanvas;
import app.util.Logger;

public class BrowserPanel extends BrowserCanvas {
	private static boolean created = false;
	private static BrowserPanel instance = null;

	public static final BrowserPanel getInstance() {
		created = true;
		if (instance == null)
			instance = new BrowserPanel();
		return instance;
	}

	private String url = null;
	private int handle = 0;

	private BrowserPanel() {
	}

	@Override
	public void addNotify() {
		super.addNotify();
		if (handle == 0)
			handle = nativeCreate();
		// Reloads the last requested URL once the component becomes displayable and a handle
		// exists.
		if (handle != 0 && url != null)
			loadUrl(url);
	}

	@Override
	public void paint(Graphics graphics) {
		super.paint(graphics);
	}

	public synchronized void loadUrl(String url) {
		if (!(url.startsWith("file:///") || url.startsWith("http://") || url.startsWith("https://"))) {
			url = "file:///" + url;
		}
		if (handle == 0)
			handle = nativeCreate();

		this.url = url;
		if (handle != 0) {
			nativeLoadUrl(handle, this.url);
			// wait up to about two seconds for the page to finish loading
			for (int i = 0; i < 200 && !isLoaded(); i++) {
				try {
					Thread.sleep(10);
				} catch (Exception ex) {
					Logger.error(ex);
				}
			}
			// Reapplies the current bounds so the setBounds override pushes the size to the native
			// view after the load.
			setBounds(getBounds());
		}
	}

	@Override
	public void setSize(int width, int height) {
		super.setSize(width, height);
		if (handle != 0)
			nativeSetSize(handle, width, height);
	}

	@Override
	public void setSize(Dimension dim) {
		super.setSize(dim);
		if (handle != 0)
			nativeSetSize(handle, dim.width, dim.height);
	}

	@Override
	public void setBounds(int x, int y, int width, int height) {
		super.setBounds(x, y, width, height);
		if (handle != 0)
			nativeSetSize(handle, width, height);
	}

	@Override
	public void setBounds(Rectangle bounds) {
		super.setBounds(bounds);
		if (handle != 0)
			nativeSetSize(handle, bounds.width, bounds.height);
	}

	public static final void pumpEvents() {
		if (created) {
			nativeProcessEvents();
			try {
				Thread.sleep(1);
			} catch (Exception ex) {
				Logger.error(ex);
			}
		}
	}

	public void dispose() {
		url = null;
		nativeDestroy(handle);
		// Zero lets the next addNotify or loadUrl create a fresh handle.
		handle = 0;
	}

}
