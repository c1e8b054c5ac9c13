/*
 * Divider drawn as a one-pixel vertical line through the middle of its width, blue while
 * highlighted and black otherwise.
 */
package app.split;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

public class SplitHandle extends HighlightComponent {

	/**
	 * Create a SplitHandle
	 */
	public SplitHandle(){
		setPreferredSize(new Dimension(10,10));
	}

	@Override
	public void paint(Graphics graphics) {
		super.paint(graphics);
		
		int width = getWidth();
		int height = getHeight();
		// For a width of 10 the line runs at x 5 from the top to height minus one.
		int startX = width/2;
		int endX = startX;
		int startY = 0;
		int endY = height-1;
		graphics.setColor(isHighlighted()?Color.blue:Color.black);
		graphics.drawLine(startX, startY, endX, endY);		
	}

}
