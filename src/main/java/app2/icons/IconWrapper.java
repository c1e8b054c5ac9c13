package app2.icons;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * Hands a menu item an icon of the size it has now: a resizable icon resized later leaves the item as it was.
 */
public class IconWrapper implements Icon {

	private final Icon icon;
	private final int width;
	private final int height;

	public IconWrapper(Icon icon) {
		this.icon = icon;
		this.width = icon.getIconWidth();
		this.height = icon.getIconHeight();
	}

	public void paintIcon(Component c, Graphics g, int x, int y) {
		icon.paintIcon(c, g, x, y);
	}

	public int getIconWidth() {
		return width;
	}

	public int getIconHeight() {
		return height;
	}
}
