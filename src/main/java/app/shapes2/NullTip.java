/*
 * Tip with zero width and height whose draw paints nothing at all.
 */
package app.shapes2;

import app.shape4.BaseArrow;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;

public class NullTip extends BaseArrow {

	
	public NullTip(String lbl)
	{
		super(lbl);
		setHeight(0);
		setWidth(0);
	}

	@Override
	public void draw(Graphics2D g, Point2D from, Point2D to) {

	}

}
