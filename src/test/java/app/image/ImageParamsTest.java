package app.image;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;

import org.junit.Test;

public class ImageParamsTest {

    /** An indexed picture, as a GIF is, is made brighter like any other. */
    @Test
    public void anIndexedPictureIsAdjusted() {
        BufferedImage indexed = new BufferedImage(2, 2, BufferedImage.TYPE_BYTE_INDEXED);
        indexed.setRGB(0, 0, 0x333333);
        ImageParams params = new ImageParams(indexed);
        params.getFormat().setAdjustment(128, 178);

        params.update();

        assertEquals(((indexed.getRGB(0, 0) >> 16) & 0xff) + 50, (params.getImage().getRGB(0, 0) >> 16) & 0xff);
    }
}
