package v.cjc;

import java.awt.Image;
import java.awt.Point;

import app.diagram.DiagramElement;
import app.diagram.DiagramPart;

/**
 * One image a render drew of a part of a diagram: the image, where it stands in the diagram, the
 * layer it was drawn for and the shapes it shows.
 */
public class ImageEvent {

    public final Image image;

    public final Point location;

    public final DiagramPart part;

    public final DiagramElement[] element;

    public ImageEvent(Image image, Point location, DiagramPart part, DiagramElement[] element) {
        this.image = image;
        this.location = location;
        this.part = part;
        this.element = element;
    }
}
