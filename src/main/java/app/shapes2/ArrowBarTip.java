/*
 * Arrow head whose base bulges outward, drawn by ArrowHeadSoftPainter and fillable through
 * FilledShape. draw and getCornerPoints derive width and height from the same size and alpha
 * factors.
 */
package app.shapes2;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;

public class ArrowBarTip extends FilledShape {
	private ArrowHeadSoftPainter arrowPainter;

	public ArrowBarTip(String lbl)
	{
		super(lbl);
		arrowPainter = new ArrowHeadSoftPainter(this);
		setWidth(7);
		setHeight(7);
		
        widthFactors[0] = 2.0/3.0;
        widthFactors[1] = 7.0/9.0;
      widthFactors[3] = 11.0/9.0;
      widthFactors[4] = 13.0/9.0;
      widthFactors[5] = 26.0/9.0;
      widthFactors[6] = 50.0/9.0;
      heightFactors[0] = 0.7;
      heightFactors[1] = 0.8;
      heightFactors[3] = 1.2;
      heightFactors[4] = 1.4;
      heightFactors[5] = 2.9;
      heightFactors[6] = 5.6;
	}

	@Override
	public void draw(Graphics2D g, Point2D from, Point2D to) {
		int size = this.getSizeIndex();
		float scale = getAlpha();
		double wf = widthFactors[size] * (double)scale;
		double hf = heightFactors[size] * (double)scale;
		double base = getWidth()*wf;
		double smallAxis = getHeight()*hf;

		arrowPainter.drawTip(g, from, to, base, smallAxis);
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
		// The extra h*hf*2/7 matches the soft painter's curve control point at 9/7 of the height.
		// Size 3 at alpha 1 gives width 7*11/9 ≈ 8.56 and height 8.4*9/7 = 10.8 before scaleSize.
		double newsize[] = scaleSize(w*wf, h*hf + h*hf*2.0/7.0);
		// The box is centred on to.x and starts at to.y, where the head's point lies.
		points[0] = new Point2D.Double(cx-newsize[0]/2, cy);
		points[1] = new Point2D.Double(cx+newsize[0]/2, cy);
		points[2] = new Point2D.Double(cx-newsize[0]/2, cy+newsize[1]);
		points[3] = new Point2D.Double(cx+newsize[0]/2, cy+newsize[1]);
		return points;
	}

}
