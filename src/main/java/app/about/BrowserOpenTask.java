/*
 * Opens the given address in the web browser; showDownloadDialog runs it on its own thread so the
 * dialog does not wait for it, and any failure is only logged.
 */
package app.about;

import app.browser.Browser;
import app.util.Logger;

class BrowserOpenTask implements Runnable {
	final DumpMemoryPanel panel;
	final String url;

	BrowserOpenTask(DumpMemoryPanel panel, String url) {
		this.panel = panel;
		this.url = url;
	}
	
	@Override
	public void run() {
		try {
			Browser.open(url);
		} catch (Exception t) {
			Logger.error(t);
		}
	}
}
