package app.dependents;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JButton;

/**
 * A flat button filled with its background colour, and with its hover colour while the mouse is
 * over it.
 */
public class HoverButton extends JButton {
	private static final long serialVersionUID = 1L;

	private Color hoverColor;

	public HoverButton(String text) {
		super(text);
		setContentAreaFilled(false);
		setRolloverEnabled(true);
	}

	public void setHoverColor(Color hoverColor) {
		this.hoverColor = hoverColor;
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g) {
		g.setColor(hoverColor != null && getModel().isRollover() ? hoverColor : getBackground());
		g.fillRect(0, 0, getWidth(), getHeight());
		super.paintComponent(g);
	}
}
