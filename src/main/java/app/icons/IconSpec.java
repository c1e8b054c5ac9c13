package app.icons;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * The icon of a project or diagram node the model tree and the report's "jump to diagram" link
 * show. The tree holds no drawing for it, so it paints nothing at the size it is given (16 x 16
 * at first).
 */
public class IconSpec implements ResizableIcon {

	private int width = 16;

	/** The size an icon of this kind starts at. */
	public static int getWidth() {
		return 16;
	}

	public static int getHeight() {
		return 16;
	}

	private int height = 16;

	@Override
	public void setDimension(Dimension size) {
		width = size.width;
		height = size.height;
	}

	@Override
	public int getIconWidth() {
		return width;
	}

	@Override
	public int getIconHeight() {
		return height;
	}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
	}
}
