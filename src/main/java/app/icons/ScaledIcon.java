package app.icons;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Icon;

/**
 * An icon drawn from another one at another size. A size of 0 follows the other one, so that the
 * source keeps its proportions; both 0 keep the source's own size. The buttons and labels that
 * derive their disabled icon from their icon know it again by its source.
 */
public class ScaledIcon implements Icon {

	private final Icon source;
	private final int width;
	private final int height;

	public ScaledIcon(Icon source, int width, int height) {
		this.source = source;
		int sw = Math.max(1, source.getIconWidth());
		int sh = Math.max(1, source.getIconHeight());
		if (width <= 0 && height <= 0) {
			width = sw;
			height = sh;
		} else if (width <= 0) {
			width = Math.max(1, Math.round(height * sw / (float) sh));
		} else if (height <= 0) {
			height = Math.max(1, Math.round(width * sh / (float) sw));
		}
		this.width = width;
		this.height = height;
	}

	/** The source at its own size. */
	public ScaledIcon(Icon source) {
		this(source, 0, 0);
	}

	public Icon getSourceIcon() {
		return source;
	}

	public Icon getBaseIcon() {
		return getSourceIcon();
	}

	public Icon getSource() {
		return getSourceIcon();
	}

	public void paintIcon(Component c, Graphics g, int x, int y) {
		Graphics2D g2 = (Graphics2D) g.create();
		try {
			g2.translate(x, y);
			g2.scale(width / (double) Math.max(1, source.getIconWidth()),
					height / (double) Math.max(1, source.getIconHeight()));
			source.paintIcon(c, g2, 0, 0);
		} finally {
			g2.dispose();
		}
	}

	public int getIconWidth() {
		return width;
	}

	public int getIconHeight() {
		return height;
	}
}
