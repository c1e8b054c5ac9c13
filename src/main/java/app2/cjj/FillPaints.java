package app2.cjj;

import app.fill.FillStyle;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Paint;
import java.awt.Rectangle;

/**
 * Builds the paint a fill style draws with over a rectangle: its first colour for a solid fill,
 * a gradient from the first to the second colour across the rectangle for a gradient fill, each
 * colour carrying the style's transparency (in percent).
 */
public class FillPaints {

    public static Paint createPaint(FillStyle style, Rectangle r) {
        if (style == null) {
            return Color.WHITE;
        }
        Color c1 = withTransparency(style.getColor1() == null ? Color.WHITE : style.getColor1(), style.getTransparency());
        if (style.getFillType() != 2 || style.getColor2() == null) {
            return c1;
        }
        Color c2 = withTransparency(style.getColor2(), style.getTransparency());
        return new GradientPaint(r.x, r.y, c1, r.x + r.width, r.y + r.height, c2);
    }

    private static Color withTransparency(Color c, int transparency) {
        if (transparency <= 0) {
            return c;
        }
        int alpha = Math.max(0, Math.min(255, Math.round(255 * (100 - transparency) / 100f)));
        return new Color(c.getRed(), c.getGreen(), c.getBlue(), alpha);
    }
}
