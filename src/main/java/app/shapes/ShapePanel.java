/*
 * Panel that paints one ShapeBase figure across its whole area, over a reference oval, outlined or
 * filled as chosen at construction, and labels it with the figure's class name.
 */
package app.shapes;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

class ShapePanel extends JPanel {
	final MainFrame owner;
	private final DrawBase shape;
	private final boolean filled;

	public ShapePanel(MainFrame owner, ShapeBase shape) {
		this(owner, shape, false);
	}

	public ShapePanel(MainFrame owner, ShapeBase shape, boolean fill) {
		this.owner = owner;
		this.shape = shape;
		this.filled = fill;
		setBorder(BorderFactory.createLineBorder(Color.BLUE));
		setBackground(Color.WHITE);
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);

		((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.drawOval(0, 0, getWidth(), getHeight());

		if (filled)
			shape.fill((Graphics2D) g, 0, 0, getWidth(), getHeight());
		else
			shape.draw((Graphics2D) g, 0, 0, getWidth(), getHeight());

		String name = shape.getClass().getName();
		// Taking the text after the last dot gives the simple class name; a name with no dot gives
		// index -1, so the whole name is kept.
		g.drawString(name.substring(name.lastIndexOf(".") + 1), 5, getHeight() - 5);
	}
}
