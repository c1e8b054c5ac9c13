/*
 * Concave arrow head drawn by ArrowHeadPainter, with width and height both taken from the 7 by 6
 * base size times a size factor and getAlpha.
 */
package app.shapes2;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;

/**
 * A standard arrow head (triangle with concave base).
 */
public class ArrowHeadTip extends FilledShape {
	private ArrowHeadPainter arrowPainter;
	
	public ArrowHeadTip(String lbl)
	{
		super(lbl);
		setHeight(6);
		setWidth(7);
		arrowPainter = new ArrowHeadPainter(this);
		
        widthFactors[0] = 2.0/3.0;
        widthFactors[1] = 7.0/9.0;
        widthFactors[3] = 11.0/9.0;
        widthFactors[4] = 13.0/9.0;
        widthFactors[5] = 26.0/9.0;
        widthFactors[6] = 50.0/9.0;
        heightFactors[0] = 2.0/3.0;
        heightFactors[1] = 7.0/9.0;
        heightFactors[3] = 11.0/9.0;
        heightFactors[4] = 13.0/9.0;
        heightFactors[5] = 26.0/9.0;
        heightFactors[6] = 50.0/9.0;
	}


	@Override
	public void draw(Graphics2D g, Point2D from, Point2D to) {
		int size = this.getSizeIndex();
		float scale = getAlpha();
		double wf = widthFactors[size] * (double)scale;
		double hf = heightFactors[size] * (double)scale;
		double base = getWidth()*wf;
		// Size 3 at alpha 1 gives base 7*11/9 ≈ 8.56 and axis 6*11/9 ≈ 7.33. Unlike ArrowBarTip,
		// this class defines no getCornerPoints of its own.
		double axis = getHeight()*hf;

		arrowPainter.drawTip(g, from, to, base, axis);
	}

}
