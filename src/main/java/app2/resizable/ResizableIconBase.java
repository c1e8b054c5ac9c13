package app2.resizable;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Base of the icons that the ribbon and status bar resize: it keeps the size it is given
 * (16 by 16 until then) and has no image of its own, so a subclass paints over an empty area.
 */
public class ResizableIconBase implements ResizableIcon {

	private int width = 16;

	private int height = 16;

	@Override
	public void setDimension(Dimension dimension) {
		width = dimension.width;
		height = dimension.height;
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
	public void paintIcon(Component component, Graphics g, int x, int y) {
	}
}
