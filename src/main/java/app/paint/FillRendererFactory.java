package app.paint;

import java.awt.Color;

import app.gradient.RadialGradient;
import app.render.TextureRender;

/**
 * Makes an empty paint of a saved render style (the {@link Paint2} style codes), for a load to
 * fill in.
 */
public class FillRendererFactory {

    private static final FillRendererFactory INSTANCE = new FillRendererFactory();

    public static FillRendererFactory getInstance() {
        return INSTANCE;
    }

    /** The paint of that style; the empty fill for an unknown style. */
    public Paint2 getPaint(int style) {
        switch (style) {
            case Paint2.SOLID: return new PaintStyle(Color.BLACK);
            case Paint2.LINEAR_GRADIENT: return new LinearGradientPaint2();
            case Paint2.RADIAL_GRADIENT: return new RadialGradient();
            case Paint2.TEXTURE: return new TextureRender();
            default: return new GradientSnapshot();
        }
    }

    /** The solid paint of that color. */
    public Paint2 getPaint(Color color) {
        return new PaintStyle(color);
    }
}
