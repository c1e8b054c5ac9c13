package app.avatar;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * The avatar shown for a team member who has no picture of his own. The tree holds no drawing for
 * it, so it paints nothing at the size it is given (16 x 16 at first).
 */
public class DefaultAvatar implements ResizableIcon {

	private int width = 16;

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
