package app.rect;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import app.diagram.DiagramShape;
import app.geom.RectShape;

/**
 * A rectangle of the shape editor.
 */
public class RectItem extends DiagramShape {

    public static final int TYPE = 9110;
    public static final String TAG = "VPRect";

    private final RectShape rect = new RectShape(0, 0, 0, 0);
    private GeneralPath path = new GeneralPath();

    public RectItem() {
        this(TYPE);
    }

    protected RectItem(int type) {
        super(type);
        getStrokeFormat();
    }

    @Override
    public String getXmlTag() { return TAG; }

    /** The box, which a load fills in place. */
    public RectShape getRect() { return rect; }

    public void setRect(double x, double y, double w, double h) {
        rect.setCorner(1, new Point2D.Double(x, y));
        rect.setCorner(2, new Point2D.Double(x + w, y));
        rect.setCorner(3, new Point2D.Double(x, y + h));
        rect.setCorner(4, new Point2D.Double(x + w, y + h));
        updateShape();
    }

    /** Takes the outline afresh from the box. */
    public void updateShape() { path = new GeneralPath(outline(new Rectangle2D.Double(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight()))); }

    /** The outline a box gives. */
    protected Shape outline(Rectangle2D box) { return box; }

    @Override
    public GeneralPath getPath() { return path; }

    @Override
    public void draw(Graphics2D g, boolean previewMode) { drawFilledAndStroked(g); }

    @Override
    public void moveBy(double dx, double dy) {
        setRect(rect.getX() + dx, rect.getY() + dy, rect.getWidth(), rect.getHeight());
    }
}
