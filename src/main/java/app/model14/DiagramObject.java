package app.model14;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * An element placed on a diagram of an imported repository: its bounds (y grows upwards, as
 * stored), label style, z order and label offset, the diagram that shows it and the element it shows.
 */
public class DiagramObject {

    private int id;
    private String name;
    private String label;
    private Rectangle bounds;
    private int zOrder;
    private Point location;
    private Element2 element;
    private Diagram2 diagram;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Rectangle getBounds() {
        return bounds;
    }

    public void setBounds(Rectangle bounds) {
        this.bounds = bounds;
    }

    public int getZOrder() {
        return zOrder;
    }

    public void setZOrder(int zOrder) {
        this.zOrder = zOrder;
    }

    public Point getLocation() {
        return location;
    }

    public void setLocation(Point location) {
        this.location = location;
    }

    public Element2 getElement() {
        return element;
    }

    public void setElement(Element2 element) {
        this.element = element;
    }

    public Diagram2 getDiagram() {
        return diagram;
    }

    public void setDiagram(Diagram2 diagram) {
        this.diagram = diagram;
    }

    public int getX() {
        return bounds == null ? 0 : bounds.x;
    }

    public int getY() {
        return bounds == null ? 0 : bounds.y;
    }

    public int getWidth() {
        return bounds == null ? 0 : bounds.width;
    }

    public int getHeight() {
        return bounds == null ? 0 : bounds.height;
    }
}
