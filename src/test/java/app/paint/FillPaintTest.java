package app.paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;

import org.junit.Test;

import app.geom.ShapeBounds;
import app.gradient.RadialGradient;
import app.morph.PaintMorph;
import svg.shading.CycleMethods;

public class FillPaintTest {

    private static BufferedImage paint(Paint2 fill, int w, int h) {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Rectangle bounds = new Rectangle(0, 0, w, h);
        Graphics2D g = image.createGraphics();
        fill.setBounds(ShapeBounds.of(bounds));
        fill.paint(g, bounds);
        g.dispose();
        return image;
    }

    private static void assertNear(Color expected, int rgb) {
        Color c = new Color(rgb, true);
        assertTrue(expected + " but " + c, Math.abs(expected.getRed() - c.getRed()) < 12
                && Math.abs(expected.getGreen() - c.getGreen()) < 12 && Math.abs(expected.getBlue() - c.getBlue()) < 12
                && c.getAlpha() == 255);
    }

    @Test
    public void gradientsSpanTheBoundsTheyAreGiven() {
        LinearGradientPaint2 linear = new LinearGradientPaint2(new Point2D.Double(0, 0), new Point2D.Double(1, 0),
                new double[] { 0, 1 }, new Color[] { Color.WHITE, Color.BLUE }, CycleMethods.NO_CYCLE, null);
        BufferedImage image = paint(linear, 100, 10);
        assertNear(Color.WHITE, image.getRGB(0, 5));
        assertNear(Color.BLUE, image.getRGB(99, 5));
        assertNear(new Color(128, 128, 255), image.getRGB(50, 5));

        RadialGradient radial = new RadialGradient(new Point2D.Double(0.5, 0.5), new Point2D.Double(0.5, 0.5), 0.5,
                new double[] { 0, 1 }, new Color[] { Color.RED, Color.GREEN }, CycleMethods.NO_CYCLE, null);
        image = paint(radial, 200, 100);
        assertNear(Color.RED, image.getRGB(100, 50));
        assertNear(Color.GREEN, image.getRGB(199, 50));
        assertNear(Color.GREEN, image.getRGB(100, 0));
    }

    @Test
    public void emptyFillPaintsNothingAndSolidPaintsItsColour() {
        assertEquals(0, paint(new GradientSnapshot(), 4, 4).getRGB(2, 2));
        assertEquals(Color.ORANGE.getRGB(), paint(new PaintStyle(Color.ORANGE), 4, 4).getRGB(2, 2));
        assertEquals(Paint2.SOLID, new PaintStyle(Color.ORANGE).getStyle());
        assertEquals(91, new RadialGradient().getType());
    }

    @Test
    public void aCloneMatchesUntilItIsChanged() {
        LinearGradientPaint2 g = new LinearGradientPaint2();
        LinearGradientPaint2 copy = (LinearGradientPaint2) g.clone();
        assertTrue(copy.matches(g));
        copy.getColors()[0] = Color.RED;
        assertFalse(copy.matches(g));
        assertEquals(Color.WHITE, g.getColors()[0]);
        assertFalse(new PaintStyle(Color.RED).matches(new GradientSnapshot()));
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
