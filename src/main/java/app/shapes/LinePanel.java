/*
 * Panel that draws 12 by 12 reference squares and calls GripIcon and CloudShape drawing methods
 * with each figure's origin at the top-left corner of its square.
 */
package app.shapes;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

class LinePanel extends JPanel {
	final LinesFrame owner;

	public LinePanel(LinesFrame owner) {
		this.owner = owner;
		setBorder(BorderFactory.createLineBorder(Color.BLUE));
		setBackground(Color.WHITE);
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		Graphics2D g2 = (Graphics2D) g;

		// Set before any drawing, so every figure below is smoothed.
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		GripIcon grip = new GripIcon();

		// The square at (0,0) gets no figure.
		g.drawRect(0, 0, 12, 12);
		g.drawRect(24, 24, 12, 12);
		grip.drawChevrons(24, 24, g2);

		g.drawRect(12, 24, 12, 12);
		grip.drawSymbol(12, 24, g2);

		g.drawRect(12, 12, 12, 12);
		grip.drawGrip(12, 12, g2, false);

		CloudShape cloud = new CloudShape();
		g.drawRect(0, 12, 12, 12);
		cloud.drawShape(0, 12, g2);
	}
}
