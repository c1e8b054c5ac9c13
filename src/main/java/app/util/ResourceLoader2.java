package app.util;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

/**
 * Finds the program's resources on the class path: streams, and icons, which are kept once loaded.
 * An icon or image that the class path lacks is given as a blank 16 by 16 image. Callers use one
 * operation under several names; each name hands on to one body.
 */
public class ResourceLoader2 {

	private static final ResourceLoader2 INSTANCE = new ResourceLoader2();

	private final Map<String, ImageIcon> icons = new HashMap<String, ImageIcon>();

	protected ResourceLoader2() {
	}

	public static ResourceLoader2 getInstance() {
		return INSTANCE;
	}

	public static ResourceLoader2 getDefault() {
		return INSTANCE;
	}

	public static ResourceLoader2 owner() {
		return INSTANCE;
	}

	private static String path(String name) {
		return name.startsWith("/") ? name.substring(1) : name;
	}

	private static ClassLoader loader() {
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		return loader != null ? loader : ResourceLoader2.class.getClassLoader();
	}

	/** The resource's URL, or null where the class path lacks it. */
	public URL getResource(String name) {
		return loader().getResource(path(name));
	}

	/**
	 * The resource's content, or null where the class path lacks it; an image (.gif, .png, .jpg)
	 * that it lacks is a blank 16 by 16 one, as an icon is.
	 */
	public InputStream getResourceAsStream(String name) {
		InputStream in = loader().getResourceAsStream(path(name));
		String format = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
		if (in == null && java.util.Arrays.asList("gif", "png", "jpg").contains(format)) {
			java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
			try {
				javax.imageio.ImageIO.write(new BufferedImage(16, 16, "jpg".equals(format) ? BufferedImage.TYPE_INT_RGB
						: BufferedImage.TYPE_INT_ARGB), format, bytes);
			} catch (java.io.IOException e) {
				throw new java.io.UncheckedIOException(e);
			}
			return new java.io.ByteArrayInputStream(bytes.toByteArray());
		}
		return in;
	}

	public InputStream openStream(String name) {
		return getResourceAsStream(name);
	}

	public InputStream openResource(String name) {
		return getResourceAsStream(name);
	}

	public InputStream getResourceStream(String name) {
		return getResourceAsStream(name);
	}

	public InputStream getStream(String name) {
		return getResourceAsStream(name);
	}

	public InputStream loadResource(String name) {
		return getResourceAsStream(name);
	}

	/** The icon at the path on the class path, or a blank one where the class path lacks it. */
	public synchronized ImageIcon getIcon(String name) {
		ImageIcon icon = icons.get(name);
		if (icon == null) {
			URL url = getResource(name);
			icon = url != null ? new ImageIcon(url) : blank();
			icons.put(name, icon);
		}
		return icon;
	}

	public ImageIcon loadIcon(String name) {
		return getIcon(name);
	}

	public ImageIcon loadImageIcon(String name) {
		return getIcon(name);
	}

	public ImageIcon getImageIcon(String name) {
		return getIcon(name);
	}

	/** The icon in the file, or a blank one where the file is missing. */
	public ImageIcon getIconFromFile(String fileName) {
		return new java.io.File(fileName).isFile() ? new ImageIcon(fileName) : blank();
	}

	private static ImageIcon blank() {
		return new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
	}
}
