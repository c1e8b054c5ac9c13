package geometry;

import java.util.Enumeration;
import java.util.Vector;

/**
   a class i.e. circle and its operations
 */
public class Circle implements Comparable { 
	
    /**
       constructs a circle with given radius (x,y == 0).
    */
    public Circle(double radius) {
	this.center = Point2.ORIGIN;
	this.radius = radius;
    }

    /**
       constructs a circle with given radius passing through two given points
    */
    public Circle(Point2 p1, Point2 p2, double radius) {
	// Half the chord between the two points; its length is half their distance, and the centre
	// lies on the perpendicular through its end.
	Ray diff = new Ray(p2, p1);
	diff.scale(0.5);
	Point2 mid = Ray.translate(p1, diff);
	Ray ortho = Ray.perpendicular(diff);
	// Despite the name this is a length, not a squared length.
	double dist2 = diff.length();
	// Pythagoras: offset = sqrt(r^2 - h^2) with h the half-chord. For (0,0), (6,0), r = 5 the
	// offset is 4. If radius is below the half-chord the root is NaN and so is the centre.
	ortho.scale(Math.sqrt(radius*radius - dist2*dist2));
	// Of the two possible centres, only the one on the side Ray.perpendicular points to is taken.
	this.center = Ray.translate(mid, ortho);
	this.radius = radius;
    }

    /**
       constructs a circle with given (passing) 3 points
    */
    public Circle(Point2 p0, Point2 p1, Point2 p2) {
	double x0 = p0.getXCoord();
	double y0 = p0.getYCoord();
	double x1 = p1.getXCoord();
	double y1 = p1.getYCoord();
	double x2 = p2.getXCoord();
	double y2 = p2.getYCoord();

	// Squared distances from the origin, the terms of the circumcentre formula.
	double x0square = x0 * x0 + y0 * y0;
	double x1square = x1 * x1 + y1 * y1;
	double x2square = x2 * x2 + y2 * y2;
	// For (0,0), (2,0), (0,2): Px = 8, Py = 8, P = 8, so the centre is (1,1) and the radius
	// sqrt(2).
	double Px = x0square * (y1 - y2) + x1square * (y2 - y0) + x2square * (y0 - y1);
	double Py = - x0square * (x1 - x2) - x1square * (x2 - x0) - x2square * (x0 - x1);
	// Twice the signed area of the triangle; it is zero for collinear or repeated points.
	double P = 2 * (((x1 - x0) * (y2 - y0)) - ((x2 - x0) * (y1 - y0)));
	
	// Exact comparison: nearly collinear points pass and give a very large centre.
	if (P == 0)  
	    throw new IllegalArgumentException("Points are collinear");

	center = new Point2(Px / P, Py / P);

	radius = Point2.distance(center, p0);
    }


    /**
       constructs a circle with given center and and radius
    */
    public Circle(Point2 center, double radius) {
	this.center = center;
	this.radius = radius;
    }

    /**
       @return center of the circle
    */
    public Point2 getCenter() {
	return center;
    }

    /**
       @return radius of the circle
    */    
    public final double getRadius() {
	return radius;
    }

    /**
       @return two Point2 objects which are y - intersection points of the circle
     */
    public Point2[] intersectY(double Y) {
	// Solves x^2 + b*x + c = 0 for the circle at height Y, with delta being the quarter
	// discriminant (b/2)^2 - c.
	double b = -2 * center.getXCoord();
	double c = center.getXCoord() * center.getXCoord()
	    + Y * Y - 2 * center.getYCoord() * Y
	    + center.getYCoord() * center.getYCoord() - radius * radius;	
	
	// Centre (0,0), r = 5, Y = 3: b = 0, c = -16, delta = 16, so x = -4 and 4.
	double delta = b * b / 4 - c;

	// No intersection gives null, not an empty array, and callers must check.
	if (delta < 0)
	    return null;

	Point2[] P;
	// Only an exact zero gives the single tangent point; rounding near a tangent gives two close
	// points.
	if (delta == 0) {
	    P = new Point2[1];
	    P[0] = new Point2(-b / 2, Y);
	} else {
	    P = new Point2[2];
	    double sqrtDelta = Math.sqrt(delta);
	    P[0] = new Point2(-b / 2 - sqrtDelta, Y);
	    P[1] = new Point2(-b / 2 + sqrtDelta, Y);
	}

	return P;	
    }

    /**
       @return two Point2 objects which are x - intersection points of the circle
     */
    public Point2[] intersectX(double X) {
	// Same as intersectY with the axes swapped: solves for y on the vertical line at X.
	double b = -2 * center.getYCoord();
	double c = center.getYCoord() * center.getYCoord()
	    + X * X - 2 * center.getXCoord() * X
	    + center.getXCoord() * center.getXCoord() - radius * radius;
	
	double delta = b * b / 4 - c;

	if (delta < 0)
	    return null;

	Point2[] P;
	if (delta == 0) {
	    P = new Point2[1];
	    P[0] = new Point2(X, -b / 2);
	} else {
	    P = new Point2[2];	
	    double sqrtDelta = Math.sqrt(delta);
	    P[0] = new Point2(X, -b / 2 - sqrtDelta);
	    P[1] = new Point2(X, -b / 2 + sqrtDelta);
	}

	return P;	
    }

    /**
       @return <code> Point2 </code> array with intersection points of a circle and straight line
     */
    public Point2[] intersectLine(Segment l) {
	Point2[] P;

	double A = l.getCoefA();
	double B = l.getCoefB();
	double C = l.getCoefC();
	double x0 = center.getXCoord();
	double y0 = center.getYCoord();

	// With A zero the line is y = -C/B.
	if (l.getCoefA() == 0) {
	    // case for straight lines which are parallel to abscissa
	    double y = -C / B;
	    double b = -2 * x0;
	    double c = (C / B + y0) * (C / B + y0) - radius*radius + x0 * x0;
	    double delta = b * b / 4 - c;
	    if (delta < 0)
		return null;
	    else if (delta == 0) {
		P = new Point2[1];
		P[0] = new Point2(-b / 2, y);
	    } else {
		P = new Point2[2];
		double sqrtDelta = Math.sqrt(delta);
		P[0] = new Point2(-b / 2 - sqrtDelta, y);
		P[1] = new Point2(-b / 2 + sqrtDelta, y);
	    }
	}
	else {
	    // Otherwise x = (-B*y - C)/A is put into the circle equation, and b and c are divided by
	    // (1 + B^2/A^2) so the quadratic in y is monic.
	    double b = 2 * B * C + 2 * B * A * x0;
	    b = b / (A * A);
	    b = b - 2 * y0;
	    b = b / (1 + B * B / (A * A));
	    double c = C * C / (A * A) + 2 * C * x0 / A + x0 * x0 + y0 * y0 - radius * radius;
	    c = c / (1 + B * B / (A * A));
	    double delta = b * b / 4 - c;
	    if (delta < 0)
		return null;
	    else if (delta == 0) {
		P = new Point2[1];
		double y = -b / 2;
		// x is recovered from the line equation for each root y.
		double x = (-B * y - C) / A;
		P[0] = new Point2(x, y);	
	    } else {
		P = new Point2[2];
		double y1 = -b / 2 - Math.sqrt(delta);
		double y2 = -b / 2 + Math.sqrt(delta);
		double x1 = (-B * y1 - C) / A;
		double x2 = (-B * y2 - C) / A;
		P[0] = new Point2(x1, y1);
		P[1] = new Point2(x2, y2);
	     }
	}
	return P;
    }

    /**
       @return <code> Point2 </code> array with intersection points of a circle and the border of a rectangle
     */
    public Point2[] intersectRect(Point2 topLeft, Size size) {
	Point2[] sectPts = null; // intersection points'array
	Vector eligiblePts = new Vector(2); // vector to store properly selected (eligible) points of intersection

	// first, see if there are any intersections along the direction of Y (vertical) axis
	Vector yPoints = new Vector(4);
	// Top and bottom edges come first, kept only where x lies within the rectangle's width,
	// inclusive.
	Point2[] sectPts1 = intersectY(topLeft.getYCoord());
	if (sectPts1 != null) 
	    for (int i = 0; i < sectPts1.length; i++)
		yPoints.addElement(sectPts1[i]);
	Point2[] sectPts2 = intersectY(topLeft.getYCoord()+size.getHeight());
	if (sectPts2 != null) 
	    for (int i = 0; i < sectPts2.length; i++)
		yPoints.addElement(sectPts2[i]);
	Enumeration e = yPoints.elements();
	while (e.hasMoreElements()) {
	    Point2 pt = (Point2)e.nextElement();
	    if ((pt.getXCoord() >= topLeft.getXCoord()) &&
		(pt.getXCoord() <= (topLeft.getXCoord() + size.getWidth())))
		eligiblePts.addElement(pt);
	}

	// Then, see if there are any intersections along the direction of X (horizontal) axis
	Vector xPoints = new Vector(4);
	// Left and right edges come next, filtered by the rectangle's height. A point on a corner
	// passes both filters and is added twice.
	sectPts1 = intersectX(topLeft.getXCoord());
	if (sectPts1 != null) 
	    for (int i = 0; i < sectPts1.length; i++)
		xPoints.addElement(sectPts1[i]);
	sectPts2 = intersectX(topLeft.getXCoord()+size.getWidth());
	if (sectPts2 != null) 
	    for (int i = 0; i < sectPts2.length; i++)
		xPoints.addElement(sectPts2[i]);
	e = xPoints.elements();
	while (e.hasMoreElements()) {
	    Point2 pt = (Point2)e.nextElement();
	    if ((pt.getYCoord() >= topLeft.getYCoord()) &&
		(pt.getYCoord() <= (topLeft.getYCoord() + size.getHeight())))
		eligiblePts.addElement(pt);
	}

	// No crossing gives null, as in intersectY.
	if (eligiblePts.size() == 0) 
	    return null;

	// We have some eligible intersection points, so hand them back
	sectPts = new Point2[eligiblePts.size()];

	// With exactly two points, order them by their angle relative to the rectangle's center.
	if (eligiblePts.size() == 2) {
	    Point2 p1 = (Point2)eligiblePts.elementAt(0);
	    Point2 p2 = (Point2)eligiblePts.elementAt(1);

	    // We define a axis (1, 0) to which we relative all points on the plane
	    Ray start = new Ray(1, 0);
	    Ray cCenter = new Ray(topLeft.getXCoord() + size.getWidth() / 2, topLeft.getYCoord() + size.getHeight() / 2);;
	    Ray r1 = new Ray(p1.getXCoord(), p1.getYCoord());
	    Ray r2 = new Ray(p2.getXCoord(), p2.getYCoord());

	    // Angles are of each point's position vector from the origin, shifted by the angle of the
	    // rectangle centre's position vector; the smaller shifted angle goes first.
	    double angle0 = Ray.angleBetween(start, cCenter);
	    double angle1 = Ray.angleBetween(start, r1);
	    double angle2 = Ray.angleBetween(start, r2);

	    double angleStart = AngleMath.addAngles(angle1, -angle0);
	    double angleEnd = AngleMath.addAngles(angle2, -angle0);

	    if (angleStart < angleEnd) {
		sectPts[0] = p1;
		sectPts[1] = p2;
	    } else {
		sectPts[0] = p2;
		sectPts[1] = p1;
	    }	    
	} else {
	    // any other count: keep the points in the order they were found
	    for (int i = 0; i < eligiblePts.size(); i++)
		sectPts[i] = (Point2)eligiblePts.elementAt(i);
	}
	
	return sectPts;
    }


    /**
       determines whether second argument is <code>Circle</code> object AND it's coordinates are equal to this <code>Circle</code> object ones 
       @return true if <code> arg </code> is <code> Circle </code> object and x, y of arg and this are same, false otherwise
    */
    public boolean equals(Object arg)
    {
	if (this == arg)
	    return true;
	
	if (!(arg instanceof Circle))
	    return false;
	
	Circle p = (Circle)arg;
	
	// Exact double comparison of radius, plus center equality.
	return p.radius == radius && p.center.equals(center);
    }

    /**
       @return hashCode() result - bitwise EXCLUSIVE OR of bitwise representations of <code> center </code> (<code> hashCode() </code>) and <code> radius </code> (<code> Double.doubleToRawLongBits(radius) </code>) 
     */
    public int hashCode()
    {
	// Only the low 32 bits of the radius bits are used; equal circles still hash equally.
	return center.hashCode() ^ (int)Double.doubleToRawLongBits(radius);
    }   

    /**
       compares <code> Circle </code> objects by x & y & radius
     */
    public int compareTo(Object o) {
	// The order is center x, then center y, then radius, matching the fields compared in equals. A
	// non-Circle argument throws ClassCastException.
	Circle p = (Circle)o;

	if (center.xCoord < p.center.xCoord)
	    return -1;
	if (center.xCoord > p.center.xCoord)
	    return 1;
	if (center.yCoord < p.center.yCoord)
	    return -1;
	if (center.yCoord > p.center.yCoord)
	    return 1;
	if (radius > p.radius)
	    return 1;
	if (radius < p.radius)
	    return -1;
	return 0;
    }

    public final Point2 center;
    public final double radius;
}
