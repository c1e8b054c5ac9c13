package app.image;

import java.awt.image.BufferedImage;

/**
 * Gives an image with a contrast and brightness applied, each from 0 to 255 (128 leaves it as it
 * is), as the image format applies them.
 */
public final class ImageAdjuster {

    private ImageAdjuster() {
    }

    public static BufferedImage adjust(BufferedImage source, int contrast, int brightness) {
        ImageParams params = new ImageParams(source);
        params.getFormat().setAdjustment(contrast, brightness);
        params.update();
        return params.getImage();
    }
}
