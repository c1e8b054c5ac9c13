/*
 * Paints FollowPanel's rounded box. It fills the background with rounded corners whose arc is
 * twice the scaled 5. While the owner is following, it tints the area from the origin to the
 * follow button's bottom-right corner, red if the button is selected and green otherwise. It then
 * draws the outline in the foreground colour. The preferred and minimum height are at least 25
 * scaled pixels.
 */
package app.follow;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.JPanel;

import app.graphics.GraphicsRestorer;
import app.util.UiScale;

class RoundedPanel extends JPanel {
	final FollowPanel owner;
	
	RoundedPanel(FollowPanel follow){
		this.owner = follow;
	}
	
	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);

		// Painting uses a copy of the Graphics, which is disposed afterwards, so the colour and
		// clip changes do not reach other painting.
		g = g.create();
		GraphicsRestorer gr = new GraphicsRestorer(g);
		try {
			int arc = UiScale.getInstance().scale(5) * 2;
			g.setColor(getBackground());
			g.fillRoundRect(0, 0, getWidth(), getHeight(), arc, arc);

			if (owner.following) {
				Color c;
				if (owner.followButton.isSelected()) {
					c = Color.decode("#eca7a7");
				}
				else {
					c = Color.decode("#93e8a9");
				}
				g.setColor(c);

				Shape clip = g.getClip();
				try {
					Rectangle focusRect = new Rectangle(0, 0, owner.followButton.getX()
							+ owner.followButton.getWidth(), owner.followButton.getY() + owner.followButton.getHeight());
					// The tint rectangle is intersected with the current clip so the fill stays
					// inside the region being repainted, and the original clip comes back in
					// finally.
					g.setClip(g.getClipBounds().intersection(focusRect));

					g.fillRoundRect(0, 0, getWidth(), getHeight(), arc, arc);
				}
				finally {
					g.setClip(clip);
				}
			}

			g.setColor(getForeground());
			g.drawRoundRect(0, 0, getWidth() - 1, getHeight() - 1, arc, arc);
		}
		finally {
			gr.restore();
			g.dispose();
		}
	}
	
	@Override
	public Dimension getPreferredSize() {
		Dimension d = super.getPreferredSize();
		if (d.height < UiScale.getInstance().scale(25)) {
			d = new Dimension(d.width, UiScale.getInstance().scale(25));
		}
		return d;
	}

	@Override
	public Dimension getMinimumSize() {
		return getPreferredSize();
	}
}
