package v.ckj;

import java.awt.Image;

/** One preview image drawn of an item (a transition or state item), at its scale. */
public class PreviewItem {

    private final Object item;

    private final Image image;

    private final double scaleX;

    private final double scaleY;

    public PreviewItem(Object item, Image image, double scaleX, double scaleY) {
        this.item = item;
        this.image = image;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public Object getItem() {
        return item;
    }

    public Image getImage() {
        return image;
    }

    public double getScaleX() {
        return scaleX;
    }

    public double getScaleY() {
        return scaleY;
    }
}
