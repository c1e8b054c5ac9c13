package app.paint;

import java.awt.Paint;

/**
 * The empty fill (style 0): it paints nothing.
 */
public class GradientSnapshot extends Paint2 {

    @Override
    public int getStyle() {
        return NONE;
    }

    @Override
    public Paint toPaint() {
        return null;
    }

    @Override
    protected boolean sameAs(Paint2 other) {
        return true;
    }
}
