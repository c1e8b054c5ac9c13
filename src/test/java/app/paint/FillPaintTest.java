package app.paint;

import static org.junit.Assert.assertTrue;

import java.awt.Color;

import org.junit.Test;

import app.morph.PaintMorph;

public class FillPaintTest {

    private static void assertNear(Color expected, int rgb) {
        Color c = new Color(rgb, true);
        assertTrue(expected + " but " + c, Math.abs(expected.getRed() - c.getRed()) < 12
                && Math.abs(expected.getGreen() - c.getGreen()) < 12 && Math.abs(expected.getBlue() - c.getBlue()) < 12
                && c.getAlpha() == 255);
    }

    @Test
    public void morphBlendsIntoTheStartKind() {
        PaintMorph morph = new PaintMorph();
        morph.setEndpoints(new PaintStyle(Color.BLACK), new LinearGradientPaint2());
        Paint2 half = morph.valueAt(0.5);
        assertTrue(half instanceof PaintStyle);
        assertNear(new Color(128, 128, 128), ((PaintStyle) half).getColor().getRGB());
    }
}
