package app.diagram;

import java.awt.Point;
import java.awt.Rectangle;

import app.diagram.model3.Container2;
import app.diagram.model3.Figure;
import app.diagram.model3.Port;
import app.model.ModelElement3;

/**
 * A connector of a workbench diagram as the diagram layouts read and route it (a Port of
 * MemoryLayoutDiagram): its ends are the figures of the shapes it joins, its points run from the
 * centre of one to the centre of the other through its bend points. A workbench connector draws no
 * label, icon or name boxes of its own, so it gives none and the layouts place none.
 */
public class MemoryPort implements Port {

    private final MemoryConnector connector;

    public MemoryPort(MemoryConnector connector) {
        this.connector = connector;
    }

    public static Port[] of(Connector[] connectors) {
        Port[] ports = new Port[connectors.length];
        for (int i = 0; i < connectors.length; i++) {
            ports[i] = new MemoryPort((MemoryConnector) connectors[i]);
        }
        return ports;
    }

    private static Figure figure(Object end) {
        return end instanceof MemoryDiagramElement ? new MemoryFigure((MemoryDiagramElement) end) : null;
    }

    public Figure getOwnerFigure() {
        return figure(connector.getFrom());
    }

    public Figure getPeerFigure() {
        return figure(connector.getTo());
    }

    public Point[] getPoints() {
        return connector.getPoints();
    }

    /** Keeps the points between the two ends as its bend points. */
    public void setPoints(Point[] points) {
        Point[] bends = new Point[Math.max(0, points.length - 2)];
        System.arraycopy(points, Math.min(1, points.length), bends, 0, bends.length);
        connector.setBendPoints(bends);
    }

    public int getSide() {
        return 0;
    }

    public void setSide(int side) {
    }

    public Rectangle getBounds() {
        Rectangle bounds = null;
        for (Point p : getPoints()) {
            bounds = bounds == null ? new Rectangle(p) : bounds.union(new Rectangle(p));
        }
        return bounds == null ? new Rectangle() : bounds;
    }

    public Rectangle getHandleBounds() {
        return null;
    }

    public void setAnchorPoint(Point point) {
    }

    public Rectangle getLabelBounds() {
        return null;
    }

    public void setLabelPoint(Point point) {
    }

    public Rectangle getIconBounds() {
        return null;
    }

    public void setIconPoint(Point point) {
    }

    public Rectangle getDecorationBounds() {
        return null;
    }

    public void setDecorationPoint(Point point) {
    }

    public Rectangle getNameBounds() {
        return null;
    }

    public void setNamePoint(Point point) {
    }

    public Rectangle getTextBounds() {
        return null;
    }

    public void setTextPoint(Point point) {
    }

    public Point getLocation() {
        return getBounds().getLocation();
    }

    public void setLocation(Point location) {
        Rectangle bounds = getBounds();
        Point[] points = getPoints();
        for (Point p : points) {
            p.translate(location.x - bounds.x, location.y - bounds.y);
        }
        setPoints(points);
    }

    public int getWidthHint() {
        return getBounds().width;
    }

    public int getHeightHint() {
        return getBounds().height;
    }

    public int getMinWidth() {
        return 0;
    }

    public int getMinHeight() {
        return 0;
    }

    public String getText() {
        return connector.getName();
    }

    public String getTypeName() {
        return connector.getType();
    }

    public String getName() {
        return connector.getName();
    }

    public Container2[] getContainers() {
        return new Container2[0];
    }

    public Rectangle getFrame() {
        return getBounds();
    }

    public void setFrame(Rectangle frame) {
        setLocation(frame.getLocation());
    }

    public Rectangle getDisplayFrame() {
        return getBounds();
    }

    public boolean isVisible() {
        return connector.isVisible();
    }

    public ModelElement3 getModelElement() {
        return connector.getModelElement();
    }

    public DiagramElement getDiagramElement() {
        return connector;
    }
}
