package app.render;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

/**
 * A named drawing: its graphics draw into an image that the handle holds.
 */
public class GraphicsHandle {
	private static final int WIDTH = 800;
	private static final int HEIGHT = 600;

	private final String name;
	private final String description;
	private final BufferedImage image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_ARGB);

	public GraphicsHandle(String name, String description) {
		this.name = name;
		this.description = description;
	}

	public Graphics2D createGraphics() {
		return image.createGraphics();
	}

	/**
	 * Whether a file already stands at the given path.
	 */
	public boolean hasFile(String path) {
		return new File(path).isFile();
	}
}
