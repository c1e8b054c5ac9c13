package app.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class CanvasGraphicsTest {

    @Test
    public void flushHandsTheDrawingToTheCanvasAsItsDocument() {
        Canvas2 canvas = new Canvas2("sketch");
        CanvasGraphics graphics = new CanvasGraphics(canvas);
        graphics.setColor(Color.RED);
        graphics.fillRect(0, 0, 20, 10);
        graphics.flush();

        assertNull(graphics.elementFor(canvas));
        assertTrue(canvas.getSize().getWidth() > 0);
        BufferedImage image = canvas.toImage();
        assertEquals(Color.RED.getRGB(), image.getRGB(5, 5));
    }
}
