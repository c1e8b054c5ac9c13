/*
 * Draws two TriangleShape tips stacked along the shaft, each half the total height, and starts
 * unfilled via setFilled(false).
 */
package app.shapes2;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;

public class DoubleFilledTip extends FilledShape {
	private TriangleShape capPainter;
	
	public DoubleFilledTip(String lbl)
	{
		super(lbl);
		setHeight(12);
		setWidth(8);
		capPainter = new TriangleShape(this);
		
		this.setFilled(false);
		
        widthFactors[0] = 0.7;
        widthFactors[1] = 0.8;
        widthFactors[3] = 1.2;
        widthFactors[4] = 1.4;
        widthFactors[5] = 2.7;
        widthFactors[6] = 5.1;
        heightFactors[0] = 13.0/19.0;
        heightFactors[1] = 15.0/19.0;
        heightFactors[3] = 23.0/19.0;
        heightFactors[4] = 26.0/19.0;
        heightFactors[5] = 53.0/19.0;
        heightFactors[6] = 101.0/19.0;
	}

	@Override
	public void draw(Graphics2D g, Point2D from, Point2D to) {
		int size = this.getSizeIndex();
		float scale = getAlpha();
		double wf = widthFactors[size] * scale;
		double hf = heightFactors[size] * scale;
		double base = getWidth()*wf;
		double smallAxis = getHeight()*hf;
		double cx = to.getX();
		double cy = to.getY();
		// Size 3 at alpha 1: base 9.6 and smallAxis 12*23/19 ≈ 14.53. Each part is ≈ 7.26 high,
		// and the second starts at to.y + 7.26.
		double diamondHs = smallAxis/2.0;

		capPainter.drawTip(g, from, to, base, diamondHs);
		Point2D bottom = new Point2D.Double(cx, cy+diamondHs);
		// The second call passes bottom as both from and to, so the original line start does not
		// reach it.
		capPainter.drawTip(g, bottom, bottom, base, diamondHs);
		
	}


}
