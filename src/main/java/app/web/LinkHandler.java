package app.web;

import java.awt.Component;
import java.awt.Desktop;
import java.net.URI;

import app.util.Logger;

/**
 * Opens the links the user follows, in the system's browser; a handler set by the program replaces
 * the default one.
 */
public class LinkHandler {

	private static LinkHandler handler;

	public static LinkHandler getHandler() {
		if (handler == null)
			handler = new LinkHandler();
		return handler;
	}

	public static void setHandler(LinkHandler argHandler) {
		handler = argHandler;
	}

	public void open(String url, Component parent) {
		try {
			if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
				Desktop.getDesktop().browse(new URI(url));
			else
				Logger.warn("No browser to open " + url);
		} catch (Exception ex) {
			Logger.error(ex);
		}
	}
}
