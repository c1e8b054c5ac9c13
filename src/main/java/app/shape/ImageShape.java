package app.shape;

import java.awt.Image;

/**
 * A shape that shows an image on a diagram, chosen from a file, a linked file or the clipboard. Its
 * scaling is 0 to fit the image to the shape, 1 to show it at its actual size.
 */
public interface ImageShape {

    int getScaling();

    void setScaling(int scaling);

    /** The image shown; null while none is chosen. */
    Image getImage();

    /** The path of the file linked to the shape; null while none is. */
    String getLinkedFilePath();
}
