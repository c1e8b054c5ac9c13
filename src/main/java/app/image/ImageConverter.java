package app.image;

import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.List;

import app.diagram.LayerItem;
import app.diagram.LayerUtils;

/**
 * Works on the pictures of a drawing: its embedded pages and raster layers ({@link LayerItem}).
 */
public final class ImageConverter {

    private ImageConverter() {
    }

    /** The pictures among the shapes, inside groups too. */
    public static List collectImages(List shapes) {
        return LayerUtils.layersOf(shapes, true);
    }

    /**
     * Formats each picture with the contrast and brightness (0 to 255, 128 changing nothing),
     * starting from its source image, and shows the result.
     */
    public static void convert(List images, int contrast, int brightness) {
        for (Object o : images) {
            ImageParams params = ((ImageEntry) o).getImageParams();
            params.getFormat().setAdjustment(contrast, brightness);
            params.update();
            ((LayerItem) o).setRaster(params.getImage());
        }
    }

    /** Makes the image the picture of each of them. */
    public static void placeImage(List images, BufferedImage image) {
        for (Object o : images) ((LayerItem) o).setRaster(image);
    }

    public static void translateImages(List images, float dx, float dy) {
        for (Object o : images) ((LayerItem) o).moveBy(dx, dy);
    }

    /** Mirrors each picture about its own vertical middle. */
    public static void flipHorizontal(List images) {
        for (Object o : images) mirror((LayerItem) o, -1, 1);
    }

    /** Mirrors each picture about its own horizontal middle. */
    public static void flipVertical(List images) {
        for (Object o : images) mirror((LayerItem) o, 1, -1);
    }

    private static void mirror(LayerItem item, double sx, double sy) {
        Rectangle2D b = item.getPath().getBounds2D();
        AffineTransform t = AffineTransform.getTranslateInstance(b.getCenterX(), b.getCenterY());
        t.scale(sx, sy);
        t.translate(-b.getCenterX(), -b.getCenterY());
        t.concatenate(item.getGeometry().getTransform());
        item.getGeometry().getTransform().setTransform(t);
    }

    /** Puts the pictures' left edges where the first one's is. */
    public static void alignImages(List images) {
        if (images.isEmpty()) return;
        double left = ((LayerItem) images.get(0)).getPath().getBounds2D().getX();
        for (Object o : images) {
            LayerItem item = (LayerItem) o;
            item.moveBy(left - item.getPath().getBounds2D().getX(), 0);
        }
    }
}
