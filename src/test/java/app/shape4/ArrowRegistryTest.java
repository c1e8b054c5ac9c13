package app.shape4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class ArrowRegistryTest {

    private static int inkDrawnBy(String lineEnd) {
        BaseArrow arrow = ArrowRegistry.getInstance().instantiate(lineEnd);
        BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 100, 100);
        arrow.draw(g, new Point2D.Double(50, 10), new Point2D.Double(50, 40));
        g.dispose();
        int ink = 0;
        for (int x = 0; x < 100; x++)
            for (int y = 0; y < 100; y++)
                if (image.getRGB(x, y) != Color.WHITE.getRGB())
                    ink++;
        return ink;
    }

    @Test
    public void aLineEndLookedUpByNameDrawsItsTipAndNoneDrawsNothing() {
        assertEquals("HollowArrowArc2", ArrowRegistry.getInstance().instantiate("HollowArrowArc2").getName());
        assertTrue(inkDrawnBy(ArrowRegistry.HOLLOW_ARROW_ARC2) > 0);
        assertTrue(inkDrawnBy(ArrowRegistry.SOLID_ARROW1) > 0);
        assertEquals(0, inkDrawnBy(ArrowRegistry.NONE));
    }
}
