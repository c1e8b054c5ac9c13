/*
 * Draws a small button whose only content is a filled triangle pointing in its ScrollAction's
 * direction. The mouse handler installed at construction switches the bevel through showPressed,
 * showRaised and clearBorder. While the button is held, that handler also fires the action.
 */
package app.ui.scroll;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.border.BevelBorder;

/**
 * The ArrowButton is simply a button with an arrow icon on it.
 * 
 */
class ArrowButton extends AbstractButton {
	final ScrollAction action;
	private int direction;
	final ScrollPanel panel;

	public ArrowButton(ScrollPanel panel, ScrollAction action) {
		this.panel = panel;
		this.action = action;
		direction = action.getDirection();
		// 14 by 14 pixels leaves room around the 8-pixel-wide arrow.
		setPreferredSize(new Dimension(14, 14));
		installMouseListener();
	}

	private void installMouseListener() {
		addMouseListener(new ArrowButtonMouseHandler(this));
	}

	final void showPressed() {
		setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
	}

	final void showRaised() {
		setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
	}

	final void clearBorder() {
		setBorder(BorderFactory.createEmptyBorder());
	}

	@Override
	public void paint(Graphics g) {
		super.paint(g);
		final int height = 8;
		final int width = 6;
		int xIndent = getWidth() / 2;
		int yIndent = getHeight() / 2;

		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);

		// The rotation is undone afterwards so it does not carry into later painting with the same
		// Graphics.
		AffineTransform oldTf = g2.getTransform();

		switch (direction) {
		case ScrollPanel.UP:
			break;
		case ScrollPanel.DOWN:
			g2.rotate(Math.PI, xIndent, yIndent);
			break;
		case ScrollPanel.LEFT:
			g2.rotate(-Math.PI / 2, xIndent, yIndent);
			break;
		case ScrollPanel.RIGHT:
			g2.rotate(Math.PI / 2, xIndent, yIndent);
			break;

		}

		// Before rotation the triangle points up around the centre: for 14x14 the points are
		// (7,4), (3,10), (11,10); rotating by pi or plus or minus pi/2 about the centre turns it
		// down, left or right, and any other direction value leaves it pointing up.
		g2.fillPolygon(new int[] { xIndent, xIndent - height / 2,
				xIndent + height / 2 }, new int[] { yIndent - width / 2,
				yIndent + width / 2, yIndent + width / 2 }, 3);

		if (oldTf != null) {
			g2.setTransform(oldTf);
		}
	}
}
