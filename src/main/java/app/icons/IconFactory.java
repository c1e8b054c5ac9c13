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

	/**
	 * Sizes the icon to 16 x 16 and gives it back as a Swing icon.
	 */
	public static Icon createIcon(ResizableIcon icon) {
		icon.setDimension(new Dimension(SIZE, SIZE));
		return icon;
	}

	/** Sizes the icon to the width and height given and gives it back as a Swing icon. */
	public static Icon createIcon(ResizableIcon icon, int width, int height) {
		icon.setDimension(new Dimension(width, height));
		return icon;
	}

	/** The icon of the image at the path (a blank one where it is missing). */
	public static Icon createIcon(String path) {
		return IconLoader.load(path);
	}

	public static Icon create(ResizableIcon icon) {
		return createIcon(icon);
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
}
