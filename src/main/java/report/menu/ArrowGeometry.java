/*
 * Computes the two base corners of an arrowhead along the line from a start point toward an end
 * point, and keeps them in the start and end fields. The constructor uses offsetAlongLine and
 * lengthOf to place the corners about three times the height from the start. Each corner sits
 * twice the thickness to one side, at right angles to the line. Setters and getters then let
 * callers read or adjust the corners.
 */
package report.menu;

import java.awt.Point;

public class ArrowGeometry {

    Point start;
    Point end;

    public ArrowGeometry() {
        this(new Point(), new Point(), 0.0, 0.0);
    }

    /**
     * Worked example: start (0,0), end (100,0), thickness 2, height 5. The offset is 20, so
     * arrowBase is (20,0); dx=20, dy=0, length=20, fnx=0.25, fny=0.2. Stepping back gives (15,0),
     * and the corners are (15,4) and (15,-4).
     */
    public ArrowGeometry(Point start2, Point end2, double aThickness, double aHeight) {
        Point arrowBase = new Point(end2);
        offsetAlongLine(start2, end2, (int) (aHeight * 4.0), arrowBase);
        int ix = start2.x;
        int iex = arrowBase.x;
        int iy = start2.y;
        int iey = arrowBase.y;
        double dx = iex - ix;
        double dy = iey - iy;
        double length = lengthOf(dx, dy);
        // A near-zero length would make fnx and fny huge or infinite. This happens when start and
        // end coincide or the height is 0. In that case the corners fall back to the given points,
        // stored as the caller's own Point objects.
        if (length > 0.01) {
            double fnx = aHeight / length;
            double fny = aThickness * 2.0 / length;
            double bw_x = iex - fnx * dx;
            double bw_y = iey - fnx * dy;
            int x1 = (int) (bw_x - fny * dy);
            int y1 = (int) (bw_y + fny * dx);
            int x2 = (int) (bw_x + fny * dy);
            int y2 = (int) (bw_y - fny * dx);
            this.setStart(x1, y1);
            this.setEnd(x2, y2);
        } else {
            this.setStartPoint(start2);
            this.setEndPoint(end2);
        }
    }

    public void setStart(int sX, int sY) {
        this.setStartPoint(new Point(sX, sY));
    }

    public void setStartPoint(Point point) {
        start = point;
    }

    public void setStartX(int x) {
        start.x = x;
    }

    public void setStartY(int y) {
        start.y = y;
    }

    public Point getStart() {
        return start;
    }

    public void setEnd(int aX, int aY) {
        this.setEndPoint(new Point(aX, aY));
    }

    public void setEndPoint(Point aPoint) {
        end = aPoint;
    }

    public void setEndX(int x) {
        end.x = x;
    }

    public void setEndY(int y) {
        end.y = y;
    }

    public Point getEnd() {
        return end;
    }

    public double lengthOf(double dx, double dy) {
        return Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Moves offsetPoint to pixelOffset pixels from startPoint toward endPoint, in truncating
     * integer arithmetic. An offset larger than the distance lands beyond endPoint, and a zero
     * distance leaves it on startPoint.
     */
    public static void offsetAlongLine(Point startPoint, Point endPoint, int pixelOffset, Point offsetPoint) {
        final int dist = pixelDistance(startPoint, endPoint);
        final int offset = pixelOffset;
        if (dist == 0) {
            offsetPoint.setLocation(startPoint.getX(), startPoint.getY());
        } else {
            offsetPoint.setLocation(startPoint.x + (endPoint.x - startPoint.x) * offset / dist,
                    startPoint.y + (endPoint.y - startPoint.y) * offset / dist);
        }
    }

    public static int pixelDistance(Point startPoint, Point endPoint) {
        return (int) Math.sqrt((endPoint.getX() - startPoint.getX()) * (endPoint.getX() - startPoint.getX()) + (endPoint.getY() - startPoint.getY()) * (endPoint.getY() - startPoint.getY()));
    }
}
