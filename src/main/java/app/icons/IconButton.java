package app.icons;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.SwingConstants;

/**
 * A button that shows an icon, as toolbars, panel headers and diagram compartments use. A
 * button drawn inside a zoomed diagram is scaled with it (setScale).
 */
public class IconButton extends JButton {

	private double scale = 1.0;

	public IconButton() {
		this((Icon) null);
	}

	public IconButton(Icon icon) {
		super(icon);
		initLook();
	}

	/** A button that runs the action and takes its icon, text and tooltip. */
	public IconButton(Action action) {
		super(action);
		initLook();
	}

	private void initLook() {
		setFocusPainted(false);
		setMargin(new Insets(1, 1, 1, 1));
	}

	/** Draws and sizes the button at this scale (1 is its own size). */
	public void setScale(double scale) {
		this.scale = scale;
		revalidate();
		repaint();
	}

	public double getScale() {
		return scale;
	}

	/** The tile look: the text centred below a large icon. */
	public void applyTileStyle() {
		setVerticalTextPosition(SwingConstants.BOTTOM);
		setHorizontalTextPosition(SwingConstants.CENTER);
		setHorizontalAlignment(SwingConstants.CENTER);
		setVerticalAlignment(SwingConstants.CENTER);
	}

	@Override
	public Dimension getPreferredSize() {
		Dimension size = super.getPreferredSize();
		if (scale == 1.0 || isPreferredSizeSet())
			return size;
		return new Dimension((int) Math.round(size.width * scale), (int) Math.round(size.height * scale));
	}

	@Override
	protected void paintComponent(Graphics g) {
		if (scale == 1.0) {
			super.paintComponent(g);
			return;
		}
		Graphics2D scaled = (Graphics2D) g.create();
		try {
			scaled.scale(scale, scale);
			super.paintComponent(scaled);
		} finally {
			scaled.dispose();
		}
	}
}
