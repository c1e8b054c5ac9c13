package app.colorui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JToggleButton;

import app.diagram.link2.LinkPanel;

/**
 * A toggle button showing one gradient direction (1 to 16, as LinkPanel.createGradient takes it)
 * painted from the shared start color to the shared end color.
 */
public class GradientStyleButton extends JToggleButton {

	private static Color startColor = Color.WHITE;
	private static Color endColor = Color.BLACK;

	private final int styleId;

	public GradientStyleButton(int styleId) {
		this.styleId = styleId;
	}

	public static void setStartColor(Color color) {
		startColor = color;
	}

	public static void setEndColor(Color color) {
		endColor = color;
	}

	public int getStyleId() {
		return styleId;
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		Insets insets = getInsets();
		Rectangle rect = new Rectangle(insets.left, insets.top, getWidth() - insets.left - insets.right,
			getHeight() - insets.top - insets.bottom);
		Graphics2D g2 = (Graphics2D) g.create();
		try {
			g2.setPaint(LinkPanel.createGradient(styleId, rect, startColor, endColor));
			if (!isEnabled() || g2.getPaint() == null) {
				g2.setColor(getBackground());
			}
			g2.fill(rect);
		} finally {
			g2.dispose();
		}
	}
}
