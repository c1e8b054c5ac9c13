/*
 * Fillable tip drawn by a single TriangleShape painter call at to, with width and height from a 7
 * by 6 base times per-size factors and getAlpha.
 */
package app.shapes2;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;

public class DiamondTip extends FilledShape {
	private TriangleShape capPainter;
	
	public DiamondTip(String lbl)
	{
		super(lbl);
		setHeight(6);
		setWidth(7);
		capPainter = new TriangleShape(this);
		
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

		// Size 3 at alpha 1 gives base ≈ 8.56 and smallAxis ≈ 7.33. DoubleFilledTip and
		// TwinDiamondTip use the same painter twice at half height.
		capPainter.drawTip(g, from, to, base, smallAxis);
	}

}
