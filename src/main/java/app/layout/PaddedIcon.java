package app.layout;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * An icon drawn with blank space on its left and top: the wrapped icon is painted shifted by the
 * two paddings, which the icon's size includes.
 */
public class PaddedIcon implements Icon {

	private final Icon icon;
	private final int left;
	private final int top;

	public PaddedIcon(Icon icon, int left, int top) {
		this.icon = icon;
		this.left = left;
		this.top = top;
	}

	public void paintIcon(Component c, Graphics g, int x, int y) {
		icon.paintIcon(c, g, x + left, y + top);
	}

	public int getIconWidth() {
		return icon.getIconWidth() + left;
	}

	public int getIconHeight() {
		return icon.getIconHeight() + top;
	}
}
