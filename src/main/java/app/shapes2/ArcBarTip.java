/*
 * Draws an open head at the line end plus a bar farther along. Both parts are sized from per-size
 * factor tables scaled by getAlpha and handed to two helper painters bound to this arrow.
 */
package app.shapes2;

import app.shape4.BaseArrow;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;

public class ArcBarTip extends BaseArrow {
	private OpenTip headTip;
	private HorizontalLine barPainter;
	
	public ArcBarTip(String lbl)
	{
		super(lbl);
		setHeight(15);
		setWidth(8);
		headTip = new OpenTip(this);
		barPainter = new HorizontalLine(this);
		
        // Index 2 of both tables is not set here and keeps its inherited value.
        widthFactors[0] = 0.7;
        widthFactors[1] = 0.8;
        widthFactors[3] = 1.2;
        widthFactors[4] = 1.4;
        widthFactors[5] = 2.7;
        widthFactors[6] = 5.1;
        heightFactors[0] = 5.0/7.0;
        heightFactors[1] = 6.0/7.0;
        heightFactors[3] = 8.5/7.0;
        heightFactors[4] = 10.0/7.0;
        heightFactors[5] = 20.0/7.0;
        heightFactors[6] = 38.0/7.0;
	}

	@Override
	public void draw(Graphics2D g, Point2D from, Point2D to) {
		int size = this.getSizeIndex();
		float scale = getAlpha();
		double wf = widthFactors[size] * scale;
		double hf = heightFactors[size] * scale;
		double base = getWidth()*wf;
		// Size 3 at alpha 1: base 9.6 and smallAxis 15*8.5/7 ≈ 18.21. The head is ≈ 7.29 high, and
		// the bar sits at to.y + ≈10.93 with width 7.2.
		double smallAxis = getHeight()*hf;
		double cx = to.getX();
		double cy = to.getY();

		// top tip
		headTip.drawTip(g, from, to, base, smallAxis*2.0/5.0);
		// bar
		Point2D bottom = new Point2D.Double(cx, cy+smallAxis*3.0/5.0);
		barPainter.drawTip(g, from, bottom, base*3.0/4.0, smallAxis);
	}

}
