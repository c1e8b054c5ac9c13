/*
 * Draws two TriangleShape tips stacked along the shaft, each half the total height, and is filled
 * by default through setFilled(true).
 */
package app.shapes2;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;

public class TwinDiamondTip extends FilledShape {
	private TriangleShape capPainter;

	public TwinDiamondTip(String lbl)
	{
		super(lbl);
		setHeight(12);
		setWidth(7);
		capPainter = new TriangleShape(this);
		setFilled(true);
		
        widthFactors[0] = 2.0/3.0;
        widthFactors[1] = 7.0/9.0;
        widthFactors[3] = 11.0/9.0;
        widthFactors[4] = 13.0/9.0;
        widthFactors[5] = 26.0/9.0;
        widthFactors[6] = 50.0/9.0;
        heightFactors[0] = 2.0/3.0;
        heightFactors[1] = 7.0/9.0;
        heightFactors[3] = 11.0/9.0;
        // Index 4 uses 25/18 here, not the 13/9 of the width table.
        heightFactors[4] = 25.0/18.0;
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
		double cx = to.getX();
		double cy = to.getY();
		// Size 3 at alpha 1: base ≈ 8.56 and smallAxis 12*11/9 ≈ 14.67, so each half is ≈ 7.33.
		// The second tip is drawn at to.y + 7.33, with bottom passed as both from and to.
		double diamondHs = smallAxis/2.0;

		capPainter.drawTip(g, from, to, base, diamondHs);
		Point2D bottom = new Point2D.Double(cx, cy+diamondHs);
		capPainter.drawTip(g, bottom, bottom, base, diamondHs);
		
	}

}
