/*
 * Fillable tip drawn entirely by a LeafShape painter, sized from a 7 by 6 base times per-size
 * factors scaled by getAlpha.
 */
package app.shapes2;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;

public class DiamondBarTip extends FilledShape {
	private LeafShape squareFillPainter;
	
	public DiamondBarTip(String lbl)
	{
		super(lbl);
		squareFillPainter = new LeafShape(this);
		setWidth(7);
		setHeight(6);
		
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
		double smallAxis = getHeight()*hf;

		// Size 3 at alpha 1 gives base 7*11/9 ≈ 8.56 and smallAxis 6*11/9 ≈ 7.33. The width and
		// height factors are equal, keeping the 7:6 proportion at every assigned size.
		squareFillPainter.drawTip(g, from, to, base, smallAxis);
	}
}
