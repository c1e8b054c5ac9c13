package app.roundrect;

import java.awt.Shape;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;

import app.rect.RectItem;

/**
 * A rectangle of the shape editor with rounded corners: the corner radius, or, when the radius
 * ratio is set (above 0), the radius as that share of the shorter side.
 */
public class RoundRectShape extends RectItem {

    public static final int TYPE = 9114;
    public static final String TAG = "VPRoundRect";

    private double cornerRadius = 10;
    private double radiusRatio;

    public RoundRectShape() {
        super(TYPE);
    }

    @Override
    public String getXmlTag() { return TAG; }

    public double getCornerRadius() { return cornerRadius; }
    public void setCornerRadius(double r) { cornerRadius = r; }
    public double getRadiusRatio() { return radiusRatio; }
    public void setRadiusRatio(double ratio) { radiusRatio = ratio; }

    @Override
    protected Shape outline(Rectangle2D box) {
        double r = radiusRatio > 0 ? radiusRatio * Math.min(box.getWidth(), box.getHeight()) : cornerRadius;
        return new RoundRectangle2D.Double(box.getX(), box.getY(), box.getWidth(), box.getHeight(), 2 * r, 2 * r);
    }
}
