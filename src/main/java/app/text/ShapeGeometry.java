package app.text;

import app.rect.RectItem;

/**
 * A text box of the shape editor: a rectangle whose text keeps margins from its sides.
 */
public class ShapeGeometry extends RectItem {

    public static final int TYPE = 9300;
    public static final String TAG = "VPTextBox";

    private double top;
    private double left;
    private double bottom;
    private double right;

    public ShapeGeometry() {
        super(TYPE);
    }

    @Override
    public String getXmlTag() { return TAG; }

    public double getTop() { return top; }
    public double getLeft() { return left; }
    public double getBottom() { return bottom; }
    public double getRight() { return right; }

    /** The margins as top, left, bottom, right. */
    public double[] getMargins() { return new double[] {top, left, bottom, right}; }

    public void setTopMargin(double value) { top = value; }
    public void setLeftMargin(double value) { left = value; }
    public void setBottomMargin(double value) { bottom = value; }
    public void setRightMargin(double value) { right = value; }

    public void setMargins(double top, double left, double bottom, double right) {
        this.top = top;
        this.left = left;
        this.bottom = bottom;
        this.right = right;
    }
}
