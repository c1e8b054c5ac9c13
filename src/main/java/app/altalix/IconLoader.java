package app.altalix;

import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.ImageIcon;

/**
 * Loads icons from the class path, once each. An image the class path lacks gives a blank
 * (transparent) icon of its size: the number that ends its file name, as in "Add16.gif", else 16
 * pixels square; or null, where the caller asks for no blank.
 */
public class IconLoader {

	static final int DEFAULT_SIZE = 16;
	private static final Pattern SIZE_IN_NAME = Pattern.compile("(\\d+)\\.\\w+$");
	private static final Map<String, ImageIcon> cache = new HashMap<String, ImageIcon>();
	private static final Set<String> missing = new HashSet<String>();

	private IconLoader() {
	}

	/** The icon at the path; a blank one where it is missing and allowMissing, else null. */
	public static synchronized ImageIcon load(String path, boolean allowMissing) {
		ImageIcon icon = cache.get(path);
		if (icon == null) {
			URL url = path == null ? null : IconLoader.class.getClassLoader().getResource(path.startsWith("/") ? path.substring(1) : path);
			icon = url != null ? new ImageIcon(url) : null;
			if (icon == null || icon.getIconWidth() <= 0) {
				icon = blank(path);
				missing.add(path);
			}
			cache.put(path, icon);
		}
		return allowMissing || !missing.contains(path) ? icon : null;
	}

	public static ImageIcon load(String path) {
		return load(path, true);
	}

	public static ImageIcon getImageIcon(String path, boolean allowMissing) {
		return load(path, allowMissing);
	}

	public static ImageIcon createImageIcon(String path, boolean allowMissing) {
		return load(path, allowMissing);
	}

	public static ImageIcon loadIcon(String path) {
		return load(path);
	}

	public static ImageIcon getIcon(String path) {
		return load(path);
	}

	static ImageIcon blank(String path) {
		int size = DEFAULT_SIZE;
		Matcher m = path == null ? null : SIZE_IN_NAME.matcher(path);
		if (m != null && m.find() && m.group(1).length() <= 3 && Integer.parseInt(m.group(1)) > 0)
			size = Integer.parseInt(m.group(1));
		return new ImageIcon(new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB));
	}
}
