package app.diagram11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class CountBadgeIconTest {

    private static int cornerPixel(boolean state) {
        CountBadgeIcon icon = new CountBadgeIcon(() -> state);
        icon.setDimension(new Dimension(32, 32));
        BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        icon.paintIcon(null, g, 0, 0);
        g.dispose();
        return image.getRGB(27, 5);
    }

    @Test
    public void badgeIsDrawnInTheTopRightCornerOnlyWhileTheStateHolds() {
        assertNotEquals(0, cornerPixel(true));
        assertEquals(0, cornerPixel(false));
    }
}
