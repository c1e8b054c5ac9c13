/*
 * Implements the geometry factory and predicate interfaces on plain double Point2 values. Points,
 * segments (as Vertex), rays and polygons are built and queried through Object-typed methods that
 * cast to the concrete classes, so passing another representation throws ClassCastException. Exact
 * numbers are only wrapped as doubles or unwrapped from them. One shared instance and one
 * comparator of each ordering are kept for reuse.
 */
package geometry.predicates;

import geometry.Point2;
import geometry.Ray;
import geometry.Segment;
import geometry.Vertex;
import java.util.Comparator;

import app.predicates.GeometryPredicates;

/**
 * Everyday geometry.
 *
 *
 */
public class GeometryOperations extends AbstractGeometryOperations implements GeometryFactoryApi,
      GeometryPredicates {

   static private final GeometryOperations instance = new GeometryOperations();

   /**
    * The comparators are shared; getParameterComparator instead returns a new one on each call.
    */
   private Comparator xyComparator = new XyComparator();
   private Comparator xComparator = new XComparator();
   private Comparator yComparator = new YComparator();


   /**
    * Returns the default implementation of the GeometryFactoryApi.
    */
   static public GeometryOperations getInstance() {
      return instance;
   }


   public Object makePoint(double x, double y) {
      return new Point2(x, y);
   }


   public Object createPointFromValues(ExactNumber x, ExactNumber y) {
      return new Point2(x.doubleValue2(), y.doubleValue2());
   }


   /**
    * Converts homogeneous to Cartesian coordinates by dividing x and y by w, so a w of zero yields
    * infinite or NaN coordinates.
    */
   public Object createScaledPoint(ExactNumber x, ExactNumber y, ExactNumber w) {
      return new Point2(x.doubleValue2() / w.doubleValue2(), y.doubleValue2() / w.doubleValue2());
   }


   public ExactNumber getX(Object point) {
      return new DoubleNumber(((Point2) point).getXCoord());
   }


   public ExactNumber getY(Object point) {
      return new DoubleNumber(((Point2) point).getYCoord());
   }


   public Object createSegment(Object source, Object target) {
      return new Vertex((Point2) source, (Point2) target);
   }


   public boolean containsPoint(Object segment, Object point) {
      return ((Vertex) segment).contains((Point2) point);
   }


   public Object getStart(Object segment) {
      return ((Vertex) segment).getStart();
   }


   public Object getEnd(Object segment) {
      return ((Vertex) segment).getEnd();
   }


   public Object intersect(Object segmentS, Object segmentT) {
      Vertex Ts = (Vertex) segmentS;
      Vertex Tt = (Vertex) segmentT;
      // Runs Segment.intersect on Segments built from each Vertex's endpoints.
      return Segment.intersect(
            new Segment(Ts.getStart(), Ts.getEnd()),
            new Segment(Tt.getStart(), Tt.getEnd()));
   }


   public Object union(Object segmentS, Object segmentT) {
      return Vertex.union((Vertex) segmentS, (Vertex) segmentT);
   }


   public Comparator getParameterComparator() {
      return new ParameterComparator();
   }


   public Object createPolygon(Object[] points) {
      return new CheckedRegionLocator(points, false, this);
   }


   public boolean isAbove(Object polygon, Object point) {
      // A point counts as above only when regionOf reports a positive region.
      return (((RegionLocator) polygon).regionOf(point) > 0);
   }


   public Object[] split(Object segment, Object polygon) {
      return ((RegionLocator) polygon).intersections(segment);
   }


   public Object createLine(Object start, Object end) {
      Point2 s = (Point2) start;
      Point2 e = (Point2) end;
      // the ray is built with base point "e" and oriented towards "s"
      return new Ray(e, s);
   }


   public double angleBetween(Object Lt, Object Ls) {
      return Ray.angleBetween((Ray) Lt, (Ray) Ls);
   }


   public Comparator getXyComparator() {
      return xyComparator;
   }


   public Comparator getXComparator() {
      return xComparator;
   }


   public Comparator getYComparator() {
      return yComparator;
   }


   public int orientation(Object source, Object target, Object point) {
      Point2 s = (Point2) source;
      Point2 t = (Point2) target;
      Point2 p = (Point2) point;
      return orientationOfCoords(s.getXCoord(), s.getYCoord(), t.getXCoord(), t.getYCoord(), p.getXCoord(), p
            .getYCoord());
   }


   /**
    * Orientation of (x3, y3) relative to the directed line from (x1, y1) to (x2, y2): returns 1 for a
    * counterclockwise turn, -1 for a clockwise turn and 0 if the points are collinear.
    */
   public int orientationOfCoords(double x1, double y1, double x2, double y2, double x3, double y3) {
      // This is the negated cross product; e.g. (0,0),(1,0),(0,1) gives f = -1 and so returns 1
      // (counterclockwise). There is no tolerance, so the result is 0 only when f is exactly zero.
      double f = (x3 - x1) * (y2 - y1) - (y3 - y1) * (x2 - x1);
      return (f < 0.0 ? 1 : (f > 0.0 ? -1 : 0));
   }


   public int inCircle(Object a, Object b, Object c, Object d) {
      Point2 A = (Point2) a;
      Point2 B = (Point2) b;
      Point2 C = (Point2) c;
      Point2 D = (Point2) d;

      double ax = A.getXCoord();
      double ay = A.getYCoord();
      // Translating by A first keeps the determinant 3×3; la, lb and ld are squared distances from
      // A.
      double bx = B.getXCoord() - ax;
      double by = B.getYCoord() - ay;
      double cx = C.getXCoord() - ax;
      double cy = C.getYCoord() - ay;
      double la = bx * bx + by * by;
      double lb = cx * cx + cy * cy;
      double n0 = cy * la - by * lb;
      double n1 = bx * lb - cx * la;
      double n2 = by * cx - bx * cy;
      double dx = D.getXCoord() - ax;
      double dy = D.getYCoord() - ay;
      double ld = dx * dx + dy * dy;
      // Negated expansion of the determinant with rows (bx,by,la), (cx,cy,lb), (dx,dy,ld). For
      // A=(0,0), B=(1,0), C=(0,1) and D=(0.25,0.25), det = 0.375 and the result is 1; D=(2,2)
      // gives -4 and so -1. For a counterclockwise A,B,C, 1 therefore means D is inside the
      // circle; the sign flips for a clockwise triangle.
      double det = n0 * dx + n1 * dy + n2 * ld;
      return det != 0 ? (det > 0 ? 1 : -1) : 0;
   }


   public boolean makesConvexTurn(Object p, Object q, Object r) {
      return isLeftOf(p, q, r);
   }


   public boolean isBeyond(Object p, Object q, Object r) {
      return isRightOf(p, q, r);
   }

}
