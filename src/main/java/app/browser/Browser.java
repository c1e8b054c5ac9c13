package app.browser;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * Opens a web address, or a file given by its path, in the user's web browser.
 */
public final class Browser {

	private Browser() {
	}

	/**
	 * Shows the address in the browser; an address without a scheme ("out/index.html") is taken
	 * as a file path. Fails where the system has no browser to hand it to.
	 */
	public static void open(String address) throws IOException {
		URI uri = toUri(address);
		if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
			throw new IOException("No web browser to open " + uri);
		}
		Desktop.getDesktop().browse(uri);
	}

	public static void openUrl(String address) throws IOException {
		open(address);
	}

	static URI toUri(String address) throws IOException {
		try {
			URI uri = new URI(address.trim());
			// A single letter scheme is a Windows drive ("C:\\out\\index.html"), not a protocol.
			if (uri.getScheme() != null && uri.getScheme().length() > 1) {
				return uri;
			}
		} catch (URISyntaxException e) {
			// not an address: a file path
		}
		return new File(address).getAbsoluteFile().toURI();
	}
}
