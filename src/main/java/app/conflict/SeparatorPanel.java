/*
 * Draws a black horizontal line across its vertical middle, with its preferred height taken from a
 * given label so the line lines up beside that label.
 */
package app.conflict;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JLabel;
import javax.swing.JPanel;

/** Panel used to draw horizontal lines around 'resolve conflict' */
class SeparatorPanel extends JPanel
{
   final ConflictPanel3 owner;
   
	public SeparatorPanel(ConflictPanel3 owner, JLabel label, int gap) {
      super();
      this.owner = owner;
		// A gap of zero or less falls back to a preferred width of 5 pixels.
		if(gap <= 0) {
         gap = 5;
      }
		setPreferredSize(new Dimension(gap, label.getPreferredSize().height));
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g); 
		int y = getHeight() / 2;
		g.setColor(Color.BLACK);
		g.drawLine(0, y, getWidth(), y);
	}
}
