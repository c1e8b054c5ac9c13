package app.stencil.frame;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Utility class for loading images.
 *
 */
public class ImageLoader {
	
	/**
	 * Loads an image icon.
	 */
	public static ImageIcon loadIcon(String path) {
		if (path == null) {
			return null;
		}
		
		// Resolves the path against the context class loader, so it is a resource name without a
		// leading slash.
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		URL imageURL = loader.getResource(path);
		if (imageURL != null) {
			return new ImageIcon(imageURL);
		} else {
			// A resource that cannot be found gives null, not an exception.
			return null;
		}
	}
}
