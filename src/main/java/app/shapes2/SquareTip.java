/*
 * Tip drawn by a SlashLine painter, sized from an 8 by 7 base times per-size factors and getAlpha.
 * Unlike the other getCornerPoints methods here, its getCornerPoints centres the box vertically on
 * to rather than starting it there.
 */
package app.shapes2;

import app.shape4.BaseArrow;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;

public class SquareTip extends BaseArrow {
	private SlashLine squarePainter;

	public SquareTip(String lbl)
	{
		super(lbl);
		squarePainter = new SlashLine(this);
		setWidth(8);
		setHeight(7);
		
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
		// As in getCornerPoints, the factors are multiplied by alpha, so the drawn size scales
		// with the bounds.
		float scale = getAlpha();
		double wf = widthFactors[size] * scale;
		double hf = heightFactors[size] * scale;
		double base = getWidth()*wf;
		double smallAxis = getHeight()*hf;

		squarePainter.drawTip(g, from, to, base, smallAxis);
	}

	@Override
	public Point2D[] getCornerPoints(Point2D from, Point2D to) {
		Point2D points[] = new Point2D.Double[4];
		double cx = to.getX();
		double cy = to.getY();
		int size = this.getSizeIndex();
		float scale = getAlpha();
		double wf = widthFactors[size] * scale;
		double hf = heightFactors[size] * scale;
		double w = getWidth();
		double h = getHeight();
		// The top edge is half the scaled height above to.y. Size 3 at alpha 1 gives width 9.6 and
		// height 8.4, so y = to.y - 4.2 and the box spans to.y ± 4.2 before scaleSize.
		double y = cy - h*hf/2.0;
		double inewp[] = scaleSize(w*wf, h*hf);
		points[0] = new Point2D.Double(cx-inewp[0]/2, y);
		points[1] = new Point2D.Double(cx+inewp[0]/2, y);
		points[2] = new Point2D.Double(cx-inewp[0]/2, y+inewp[1]);
		points[3] = new Point2D.Double(cx+inewp[0]/2, y+inewp[1]);
		return points;
	}

}
