package app.icons;

import java.awt.Dimension;
import java.awt.Image;

import javax.swing.Icon;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

import app.altalix.IconLoader;

/**
 * Turns the resizable icons of toolbars and menus into plain Swing icons of menu size.
 */
public class IconFactory {

	/** The width and height of an icon in a menu or a toolbar button. */
	public static final int SIZE = 16;

	private IconFactory() {
	}

	/** The icon files written by getCacheFile, by icon; emptied by reset. */
	private final java.util.Map<Icon, java.io.File> cacheFiles = new java.util.HashMap<Icon, java.io.File>();

	/** A resolver of the icons of the project's elements (the report's icon export). */
	public IconFactory(app.project.Project2 project) {
	}

	/** The icon of the element's model type, as the model tree shows it. */
	public Icon getIcon(app.model.ModelElement4 element) {
		return app.project.IconProvider.getInstance().getIcon(element);
	}

	/** The icon's path of the element's model type. */
	public String getIconPath(app.model.ModelElement4 element) {
		return app.project.IconProvider.getInstance().getIconPath(element);
	}

	/** A PNG file of the icon in the temporary folder, written once per icon until reset. */
	public java.io.File getCacheFile(Icon icon) {
		java.io.File file = cacheFiles.get(icon);
		if (file == null) {
			int w = Math.max(1, icon.getIconWidth());
			int h = Math.max(1, icon.getIconHeight());
			java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_ARGB);
			java.awt.Graphics2D g = image.createGraphics();
			icon.paintIcon(null, g, 0, 0);
			g.dispose();
			try {
				file = java.io.File.createTempFile("icon", ".png");
				file.deleteOnExit();
				javax.imageio.ImageIO.write(image, "png", file);
			} catch (java.io.IOException e) {
				return null;
			}
			cacheFiles.put(icon, file);
		}
		return file;
	}

	public void reset() {
		cacheFiles.clear();
	}

	/**
	 * Sizes the icon to 16 x 16 and gives it back as a Swing icon.
	 */
	/** The icon drawn, at its size, into an image. */
	public static javax.swing.ImageIcon toImageIcon(ResizableIcon icon) {
		java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(Math.max(1, icon.getIconWidth()),
				Math.max(1, icon.getIconHeight()), java.awt.image.BufferedImage.TYPE_INT_ARGB);
		java.awt.Graphics2D g = image.createGraphics();
		try {
			icon.paintIcon(null, g, 0, 0);
		} finally {
			g.dispose();
		}
		return new javax.swing.ImageIcon(image);
	}

	public static Icon createIcon(ResizableIcon icon) {
		icon.setDimension(new Dimension(SIZE, SIZE));
		return icon;
	}

	/** Sizes the icon to the width and height given and gives it back as a Swing icon. */
	public static Icon createIcon(ResizableIcon icon, int width, int height) {
		icon.setDimension(new Dimension(width, height));
		return icon;
	}

	/** A plain icon, as it is. */
	public static Icon createIcon(Icon icon) {
		return icon;
	}

	/** The painter drawn, scaled to the width and height given, into an image. */
	public static javax.swing.ImageIcon createIcon(Icon painter, int width, int height) {
		java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(Math.max(1, width), Math.max(1, height),
				java.awt.image.BufferedImage.TYPE_INT_ARGB);
		java.awt.Graphics2D g = image.createGraphics();
		try {
			g.setRenderingHint(java.awt.RenderingHints.KEY_ANTIALIASING, java.awt.RenderingHints.VALUE_ANTIALIAS_ON);
			g.scale(width / (double) Math.max(1, painter.getIconWidth()), height / (double) Math.max(1, painter.getIconHeight()));
			painter.paintIcon(null, g, 0, 0);
		} finally {
			g.dispose();
		}
		return new javax.swing.ImageIcon(image);
	}

	/** The icon drawn scaled to the width and height given. */
	public static Icon createScaledIcon(final Icon icon, final int width, final int height) {
		return new Icon() {
			public void paintIcon(java.awt.Component c, java.awt.Graphics g, int x, int y) {
				java.awt.Graphics2D g2 = (java.awt.Graphics2D) g.create();
				g2.translate(x, y);
				g2.scale(width / (double) Math.max(1, icon.getIconWidth()), height / (double) Math.max(1, icon.getIconHeight()));
				icon.paintIcon(c, g2, 0, 0);
				g2.dispose();
			}

			public int getIconWidth() {
				return width;
			}

			public int getIconHeight() {
				return height;
			}
		};
	}

	/** The icon of the image at the path (a blank one where it is missing). */
	public static Icon createIcon(String path) {
		return IconLoader.load(path);
	}

	public static Icon create(ResizableIcon icon) {
		return createIcon(icon);
	}

	/** The icon of the Duplicate commands. */
	public static Icon getDuplicateIcon() {
		return createIcon("icons/toolbar/Duplicate.png");
	}

	public static Icon loadIcon(String path) {
		return createIcon(path);
	}

	public static Icon createMenuIcon(ResizableIcon icon) {
		return createIcon(icon);
	}

	public static Icon getIcon(ResizableIcon icon) {
		return createIcon(icon);
	}

	public static Icon getAltIcon(ResizableIcon icon) {
		return createIcon(icon);
	}

	/**
	 * The same as createIcon.
	 */
	public static Icon toIcon(ResizableIcon icon) {
		return createIcon(icon);
	}

	/**
	 * Sizes the icon to 16 x 16 and paints it into an image.
	 */
	public static Image createImage(ResizableIcon icon) {
		return new IconWrapper(createIcon(icon)).getImage();
	}

	/** The icon at the width and height given: a resizable icon is sized, another one scaled. */
	public static Icon resize(Icon icon, int width, int height) {
		if (icon instanceof ResizableIcon) {
			return createIcon((ResizableIcon) icon, width, height);
		}
		return new ScaledIcon(icon, width, height);
	}

	public static Icon scaleIcon(ResizableIcon icon, int width, int height) {
		return createIcon(icon, width, height);
	}

	public static Icon scaled(Icon icon, int width, int height) {
		return resize(icon, width, height);
	}

	/** An empty 16 x 16 icon, which keeps the text of a menu item in line with items that have one. */
	public static Icon blank() {
		return new javax.swing.ImageIcon(new java.awt.image.BufferedImage(SIZE, SIZE, java.awt.image.BufferedImage.TYPE_INT_ARGB));
	}
}
