/*
 * Stores an edge path as a growable list of interior points plus separate start and end points,
 * which begin at the origin and are not in the list, so size and getPoint cover only the points
 * between them.
 */
package app.layout4;

import geometry.Point2;
import java.util.ArrayList;

/**
 * A EdgePath implemented as dynamic, growable list of points
 * with a separate start and end point.
 **/
public class PointList implements EdgePath {
	private Point2 sourcePoint = Point2.ORIGIN;
	private Point2 targetPoint = Point2.ORIGIN;
	private ArrayList points;
	
	public PointList() {
		points = new ArrayList(5);
	}
	
	public PointList(EdgePath path) {
		this();
		
		// The points are added as the same Point2 objects the source path returns.
		for (int i = 0; i < path.size(); i++)
			points.add( path.getPoint(i) );
		sourcePoint = path.getStart();
		targetPoint = path.getEnd();
	}

	public int size() {
		return points.size();
	}

	public Point2 getPoint(int i) {
		return (Point2) points.get(i);
	}

	public void setPoint(int index, double x, double y) {
		// Replaces a point in place; the index must lie below size.
		points.set(index, new Point2(x, y));
	}

	/**
	 * Add additional point to this path.
	 */
	public void addPoint(double x, double y) {
		Point2 p = new Point2(x, y);
		points.add(p);
	}
	
	public void appendPoint(Point2 p) {
		points.add(p);
	}

	public void prependPoint(Point2 p) {
		points.add(0, p);
	}

	public void clear() {
		points.clear();
	}

	public Point2 getStart() {
		return sourcePoint;
	}
	
	public Point2 getEnd() {
		return targetPoint;
	}

	public void setStart(Point2 p) {
		sourcePoint = p;
	}
	
	public void setEnd(Point2 p) {
		targetPoint = p;
	}

}
