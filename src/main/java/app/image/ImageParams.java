package app.image;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.awt.image.RescaleOp;

/**
 * An image and its format: the source image as it was set, and the image shown, which is the
 * source with the format's rescale applied by {@link #update()}.
 */
public class ImageParams {

    private final ImageFormat format = new ImageFormat();
    private BufferedImage sourceImage;
    private BufferedImage image;

    public ImageParams() {
    }

    public ImageParams(BufferedImage image) {
        setImage(image);
    }

    public BufferedImage getSourceImage() {
        return sourceImage;
    }

    public BufferedImage getImage() {
        return image;
    }

    /**
     * Sets the source image; the image shown is that source until the next update.
     */
    public void setImage(BufferedImage image) {
        sourceImage = image;
        this.image = image;
    }

    public ImageFormat getFormat() {
        return format;
    }

    /** The contrast and brightness the image is shown with: its format. */
    public ImageFormat getSettings() {
        return format;
    }

    /**
     * Applies the format to the source image.
     */
    public void update() {
        if (sourceImage == null) {
            image = null;
            return;
        }
        if (format.getRescaleFactor() == 1f && format.getRescaleOffset() == 0f) {
            image = sourceImage;
            return;
        }
        BufferedImage src = sourceImage;
        if (src.getType() == BufferedImage.TYPE_CUSTOM || src.getColorModel() instanceof IndexColorModel) {
            src = new BufferedImage(src.getWidth(), src.getHeight(), BufferedImage.TYPE_INT_ARGB);
            Graphics g = src.getGraphics();
            g.drawImage(sourceImage, 0, 0, null);
            g.dispose();
        }
        RescaleOp op = new RescaleOp(format.getRescaleFactor(), format.getRescaleOffset(), null);
        image = op.filter(src, null);
    }
}
