package v.ly;

import java.awt.Color;

import app.gradient.RadialGradient;
import app.paint.GradientSnapshot;
import app.paint.LinearGradientPaint2;
import app.paint.Paint2;
import app.paint.PaintStyle;
import app.render.TextureRender;

/**
 * Makes an empty paint of a render style, for a reader to fill in.
 */
public class PaintFactory {

    private static final PaintFactory INSTANCE = new PaintFactory();

    public static PaintFactory getInstance() {
        return INSTANCE;
    }

    /** A new paint of the style; an unknown style gives no fill. */
    public Paint2 create(int renderStyle) {
        switch (renderStyle) {
        case Paint2.SOLID:
            return new PaintStyle(Color.WHITE);
        case Paint2.LINEAR_GRADIENT:
            return new LinearGradientPaint2();
        case Paint2.RADIAL_GRADIENT:
            return new RadialGradient();
        case Paint2.TEXTURE:
            return new TextureRender();
        default:
            return new GradientSnapshot();
        }
    }
}
