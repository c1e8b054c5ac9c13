package app.text;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import app.curve.VPCurve;
import app.geometry.Segment;
import app.path.CurveShape;
import app.shape.Shape2;

/**
 * A text of the shape editor turned into a shape: the outline of its letters as a path, filled and
 * outlined as any path is; the text it came from is its text holder's.
 */
public class TextShape extends CurveShape {

    public static final int TYPE = 9094;
    public static final String TAG = "VPTextShape";

    public TextShape() {
        super(TYPE);
    }

    @Override
    public String getXmlTag() { return TAG; }

    /** Takes the outline, style and text of another shape. */
    @Override
    public void copyFrom(Shape2 other) {
        super.copyFrom(other);
        if (other.getOutline() != null) getPathProperties().load(other.getOutline().getPathIterator(null));
        if (other.getTextHolder() != null) setTextHolder(other.getTextHolder());
    }

    /**
     * Bends the outline into the band between the two lines (each running left to right): a
     * point's place across its box is kept along the lines, its place down the box between them.
     */
    public void setSegments(Segment top, Segment bottom) {
        Rectangle2D box = getPath().getBounds2D();
        if (box.getWidth() <= 0 || box.getHeight() <= 0) return;
        for (Object o : getPathProperties().getCurves()) {
            VPCurve v = (VPCurve) o;
            for (Point2D.Double p : new Point2D.Double[] {v.getStartPoint(), v.getControlPoint1(), v.getControlPoint2(), v.getEndPoint()}) {
                double u = (p.x - box.getX()) / box.getWidth();
                double w = (p.y - box.getY()) / box.getHeight();
                double tx = top.x1 + u * (top.x2 - top.x1), ty = top.y1 + u * (top.y2 - top.y1);
                double bx = bottom.x1 + u * (bottom.x2 - bottom.x1), by = bottom.y1 + u * (bottom.y2 - bottom.y1);
                p.setLocation(tx + w * (bx - tx), ty + w * (by - ty));
            }
        }
    }

    /** The outline is the segments read back; nothing is derived from them. */
    public void updatePath() {
    }
}
