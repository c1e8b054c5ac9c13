package app.image;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import app.diagram.LayerItem;

public class ImageConverterFormatTest {

    private static int red(LayerItem item) {
        return (item.getRaster().getRGB(0, 0) >> 16) & 0xff;
    }

    @Test
    public void formatAppliesToThePictureAndStartsAgainFromItsSource() {
        BufferedImage image = new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, 0x505050);
        LayerItem item = new LayerItem();
        item.setRaster(image);
        List images = Collections.singletonList(item);

        ImageConverter.convert(images, 128, 178);
        assertEquals(0x50 + 50, red(item));
        assertEquals(178f, item.getImageParams().getSettings().getBrightness(), 0.01f);

        // a second format is applied to the source, not on top of the first
        ImageConverter.convert(images, 256, 128);
        assertEquals(128 + 2 * (0x50 - 128), red(item));

        ImageConverter.convert(images, 128, 128);
        assertEquals(0x50, red(item));
    }
}
