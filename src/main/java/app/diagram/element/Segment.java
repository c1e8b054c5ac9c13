/*
 * A straight piece of a polyline with its Euclidean length truncated to an int; e.g. (0,0) to
 * (3,4) gives 5.
 */
package app.diagram.element;

import java.awt.Point;

class Segment {
	public final Point start;
	public final Point end;
	public final int length;
	  
	public Segment(Point start, Point end) {
	  this.start = start;
	  this.end = end;
			
	  int x = start.x - end.x;
	  int y = start.y - end.y;

	  this.length = (int)Math.pow(x*x + y*y, 0.5);
	}
	  
}
