package app.diagram.connector;

import java.awt.Point;
import java.awt.Rectangle;

import app.diagram.factory3.Creator;
import app.diagram.factory3.Geometry;
import app.diagram.model3.Container2;
import app.diagram.model3.Diagram2;
import app.diagram.model3.Port;

public class ConnectorRouter extends Creator {
	
	@Override
	public void create (Diagram2 diagram, Container2 startNode, Port port, Container2 endNode) {
		// Both rectangles are copies taken once; r2 is moved in place and written back on each
		// try, so its final location is the one the connector points use.
		Rectangle r1 = startNode.getBounds();
		Rectangle r2 = endNode.getBounds();
		
		/* Step 1: Find the first free space next to the source node */
		int step = 1;
		do {
			Point startPoint = r1.getLocation();
			Point nextPoint = computeSidePoint4 (startNode, endNode, 60, 30, step);
			r2.setLocation (nextPoint);
			endNode.setBounds (r2);
			// Incremented after the placement, so once the loop ends, step - 1 is the attempt that
			// was accepted.
			++step;
		} while (! Geometry.isPlacementFree (startNode, endNode));
		
		/* Step 2: Compute the points based on the position */
		Point[] points = new Point [2];
		// (step - 1) % 4 is the side computeSidePoint4 used for the accepted attempt: 0 top, 1
		// right, 2 bottom, 3 left.
		switch ((step - 1) % 4) {
		case 0:
			// Target sits above the source: run from the source's top centre to the target's
			// bottom centre.
			points [0] = new Point ((int) r1.getCenterX(), (int) r1.getMinY());
			points [1] = new Point ((int) r2.getCenterX(), (int) r2.getMaxY());
			break;
		case 1:
			// Target sits to the right: run from the source's right-middle to the target's
			// left-middle.
			points [0] = new Point ((int) r1.getMaxX(), (int) r1.getCenterY());
			points [1] = new Point ((int) r2.getMinX(), (int) r2.getCenterY());
			break;
		case 2:
			// Target sits below: run from the source's bottom centre to the target's top centre.
			points [0] = new Point ((int) r1.getCenterX(), (int) r1.getMaxY());
			points [1] = new Point ((int) r2.getCenterX(), (int) r2.getMinY());
			break;
		case 3:
			// Target sits to the left: run from the source's left-middle to the target's
			// right-middle.
			points [0] = new Point ((int) r1.getMinX(), (int) r1.getCenterY());
			points [1] = new Point ((int) r2.getMaxX(), (int) r2.getCenterY());
			break;
		}
		
		/* Depending on the direction, need to swap the points */
		if (port.getOwner() != startNode) {
			Point temp = points [0];
			points [0] = points [1];
			points [1] = temp;
		}
		
		port.setPoints (points);
	}

	/**
	 * Computes the next location for the target, where the sides are tried in this order:<BR>
	 * (0) Top<BR>
	 * (1) Right<BR>
	 * (2) Bottom<BR>
	 * (3) Left<BR>
	 * @param source node to place the target next to
	 * @param target node being placed
	 * @param hGap horizontal gap per layer
	 * @param vGap vertical gap per layer
	 * @param preference attempt number, selecting side and layer
	 * @return the new location of the target
	 */
	public static Point computeSidePoint4 (Container2 source, Container2 target, int hGap, int vGap, int preference) {
		/* Set the layer and side */
		int layer = (preference / 4) + (preference % 4 >= 1 ? 1 : 0);
		// Equivalent to preference % 4. Layer counts full rounds plus one, so 1..3 give layer 1, 4
		// gives top at layer 1, and 5 gives right at layer 2.
		int side = preference - ((preference / 4) * 4);
		
		/* Bounds of the source */
		Rectangle r1 = source.getBounds();
		final int wd1 = r1.width, ht1 = r1.height;
		int x1 = r1.x, x2 = (x1 + wd1 - 1), y1 = r1.y, y2 = (y1 + ht1 - 1);
		
		/* Get the size and location */
		Rectangle r2 = target.getBounds();
		final int wd2 = r2.width, ht2 = r2.height;
		int tx1 = r2.x, tx2 = (tx1 + wd2 - 1), ty1 = r2.y, ty2 = ty1 + ht2 - 1;
		
		// Integer division rounds toward zero, so a wider target shifts left by up to half its
		// width; e.g. widths 100 and 60 give an offset of 20.
		int centerH = (wd1 - wd2) / 2; /* horizontal offset centering the target on the source */
		int centerV = (ht1 - ht2) / 2; /* vertical offset centering the target on the source */
		
		/* Work our way top-right-bottom-left */
		int nx = 0, ny = 0;
		switch (side) {
		case 0:
			nx = x1 + centerH;
			// Places the target's bottom edge vGap*layer above the source's top; e.g. layer 2 with
			// vGap 30 leaves 60 pixels.
			ny = y1 - ht2 - (vGap*layer);
			break;
		case 1:
			// x2 is the last pixel inside the source, so the gap is measured from that column.
			nx = x2 + (hGap*layer);
			ny = y1 + centerV;
			break;
		case 2:
			nx = x1 + centerH;
			ny = y2 + (vGap*layer);
			break;
		case 3:
			nx = x1 - wd2 - (hGap*layer);
			ny = y1 + centerV;
			break;
		}
		 
		/* Return the result */
		return new Point (nx, ny);
	}

	/**
	 * Three-sided variant of the 4-sided algorithm, trying left, bottom and right.
	 * @param source node to place the target next to
	 * @param target node being placed
	 * @param hGap horizontal gap per layer
	 * @param vGap vertical gap per layer
	 * @param preference attempt number, selecting side and layer
	 * @return the new location of the target
	 */
	public static Point computeSidePoint3 (Container2 source, Container2 target, int hGap, int vGap, int preference) {
		/* Set the layer and side */
		int layer = (preference / 3) + (preference % 3 >= 1 ? 1 : 0);
		// Equivalent to preference % 3, with the same layering as the four-sided version: 1 is
		// bottom, 2 right, 3 left at layer 1, then 4 bottom at layer 2.
		int side = preference - ((preference / 3) * 3);
		
		/* Bounds of the source */
		Rectangle r1 = source.getBounds();
		final int wd1 = r1.width, ht1 = r1.height;
		int x1 = r1.x, x2 = (x1 + wd1 - 1), y1 = r1.y, y2 = (y1 + ht1 - 1);
		
		/* Get the size and location */
		Rectangle r2 = target.getBounds();
		final int wd2 = r2.width, ht2 = r2.height;
		int tx1 = r2.x, tx2 = (tx1 + wd2 - 1), ty1 = r2.y, ty2 = ty1 + ht2 - 1;
		
		int centerH = (wd1 - wd2) / 2; /* horizontal offset centering the target on the source */
		int centerV = (ht1 - ht2) / 2; /* vertical offset centering the target on the source */
		
		/* Work our way left-bottom-right */
		int nx = 0, ny = 0;
		switch (side) {
		case 0:
			nx = x1 - wd2 - hGap*layer;
			ny = y1 + centerV;
			break;
		case 1:
			nx = x1 + centerH;
			ny = y2 + (vGap*layer);
			break;
		case 2:
			nx = x2 + (hGap*layer);
			ny = y1 + centerV;
			break;
		}
		 
		/* Return the result */
		return new Point (nx, ny);
	}
}
