/*
 * Circular tip drawn by EllipseDrawer, sized the same way as EllipseLineTip but unfilled by
 * default because the constructor ends with setFilled(false). getCornerPoints uses the same scaled
 * width on both axes as draw.
 */
package app.shapes2;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;

public class EllipseTip extends FilledShape {
	private EllipseDrawer ellipsePainter;
	
	
	public EllipseTip(String lbl)
	{
		super(lbl);
		setHeight(6);
		setWidth(5);
		ellipsePainter = new EllipseDrawer(this);
		
        widthFactors[0] = 5.0/7.0;
        widthFactors[1] = 6.0/7.0;
        widthFactors[3] = 8.0/7.0;
        widthFactors[4] = 10.0/7.0;
        widthFactors[5] = 20.0/7.0;
        widthFactors[6] = 38.0/7.0;
        heightFactors[0] = 5.0/7.0;
        heightFactors[1] = 6.0/7.0;
        heightFactors[3] = 8.0/7.0;
        heightFactors[4] = 10.0/7.0;
        heightFactors[5] = 20.0/7.0;
        heightFactors[6] = 38.0/7.0;
        
        // Makes the default an outline-only circle, since EllipseDrawer fills only when this flag
        // is true.
        this.setFilled(false);
	}

	@Override
	public void draw(Graphics2D g, Point2D from, Point2D to) {
		int size = this.getSizeIndex();
		float scale = getAlpha();
		double wf = widthFactors[size] * scale;
		double base = getWidth()*wf;

		// Size 3 at alpha 1 gives base 5*8/7 ≈ 5.71, used for both axes.
		ellipsePainter.drawTip(g, from, to, base, base);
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
		// The box is centred on to.x and starts at to.y, matching where EllipseDrawer places the
		// ellipse.
		double inewp[] = scaleSize(w*wf, w*wf);
		points[0] = new Point2D.Double(cx-inewp[0]/2, cy);
		points[1] = new Point2D.Double(cx+inewp[0]/2, cy);
		points[2] = new Point2D.Double(cx-inewp[0]/2, cy+inewp[1]);
		points[3] = new Point2D.Double(cx+inewp[0]/2, cy+inewp[1]);
		return points;
	}

}
