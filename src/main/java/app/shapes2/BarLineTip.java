/*
 * Draws a tip through an ArcShape painter, sized from an 8 by 7 base times per-size factors and
 * getAlpha.
 */
package app.shapes2;

import app.shape4.BaseArrow;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;

public class BarLineTip extends BaseArrow {
	private ArcShape linePainter;

	public BarLineTip(String lbl)
	{
		super(lbl);
		setWidth(8);
		setHeight(7);
		linePainter = new ArcShape(this);
		
        // Index 2 is not set and keeps its inherited value.
        widthFactors[0] = 0.7;
        widthFactors[1] = 0.8;
        widthFactors[3] = 1.2;
        widthFactors[4] = 1.4;
        widthFactors[5] = 2.7;
        widthFactors[6] = 5.1;
        heightFactors[0] = 0.7;
        heightFactors[1] = 0.8;
        heightFactors[3] = 1.2;
        heightFactors[4] = 1.4;
        heightFactors[5] = 2.7;
        heightFactors[6] = 5.1;
	}

	@Override
	public void draw(Graphics2D g, Point2D from, Point2D to) {
		int size = this.getSizeIndex();
		float scale = getAlpha();
		double wf = widthFactors[size] * (double)scale;
		double hf = heightFactors[size] * (double)scale;
		double base = getWidth()*wf;
		double axis = getHeight()*hf;

		// Size 3 at alpha 1 passes base 9.6 and axis 8.4. The width and height tables match, so
		// both dimensions scale by the same ratio.
		linePainter.drawTip(g, from, to, base, axis);
	}
}
