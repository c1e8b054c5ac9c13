package app.util;

import java.io.InputStream;
import java.net.URL;

/**
 * Finds the program's resources on the class path.
 */
public class ResourceLoader2 {

	private static final ResourceLoader2 INSTANCE = new ResourceLoader2();

	protected ResourceLoader2() {
	}

	public static ResourceLoader2 getInstance() {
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

	/** The resource's content, or null where the class path lacks it. */
	public InputStream getResourceAsStream(String name) {
		return loader().getResourceAsStream(path(name));
	}
}
