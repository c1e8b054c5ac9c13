package app.diagram.link2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class LinkPanelTest {

    private static int paint(LinkStyle style, int x, int y) {
        LinkPanel panel = new LinkPanel(LinkPanel.MODE_PLAIN, style);
        panel.setSize(200, 120);
        BufferedImage image = new BufferedImage(200, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        panel.paint(g);
        g.dispose();
        return image.getRGB(x, y) & 0xffffff;
    }

    @Test
    public void plainPreviewFillsTheShapeWithTheStyleColorAndItsTransparency() {
        LinkStyle style = new LinkStyle();
        style.setFillType(LinkStyle.FILL_SOLID);
        style.setFillColor(Color.RED);
        style.setFont(style.getFont().deriveFont(1f));
        assertEquals(0xff0000, paint(style, 40, 40));

        // Half transparent over the white cell of the checkered background.
        style.setFillTransparency(50);
        Color mixed = new Color(paint(style, 40, 40));
        assertEquals(255, mixed.getRed());
        assertTrue(mixed.getGreen() > 100 && mixed.getGreen() < 160);
    }
}
