/*
 * A centered label for LabelPositionPanel that, after its normal painting, has the shared
 * LinePainter draw in black across its whole bounds.
 */
package app.format.panel;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import app.paint.LinePainter;

class CaptionLabel extends JLabel {
	
	final LabelPositionPanel owner;
	
	CaptionLabel(LabelPositionPanel owner) {
		super();
		this.owner = owner;
		setHorizontalAlignment(SwingConstants.CENTER);
		setVerticalAlignment(SwingConstants.CENTER);
	}

	@Override
	public void paint(Graphics g) {
		super.paint(g);
		g.setColor(Color.BLACK);
		LinePainter.getInstance().draw(g, 0, 0, getWidth(), getHeight());
	}
}
