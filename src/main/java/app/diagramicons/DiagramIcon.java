package app.diagramicons;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * The base of the drawn icons of the form diagram dialog (app.zalvevel.ZalveVelDialog): one a
 * relationship kind or a presentation choice. The tree holds no drawing for them, so each paints
 * nothing at the size it is given (16 x 16 at first).
 */
public class DiagramIcon implements ResizableIcon {

	private Dimension size = new Dimension(16, 16);

	@Override
	public void setDimension(Dimension size) {
		this.size = new Dimension(size);
	}

	@Override
	public int getIconWidth() {
		return size.width;
	}

	@Override
	public int getIconHeight() {
		return size.height;
	}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
	}
}
