package app.diagram;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import app.diagram.model3.Container2;
import app.diagram.model3.Figure;
import app.diagram.model3.Port;

/**
 * A diagram of the in-memory diagram model as the layouts see it (app.diagram.model3): its figures
 * are its shapes (MemoryFigure), found by their model element's name; its bounds hold them all.
 * The figures are made from the shapes on each call (unless setContainers gave others), so there is nothing to add, clear or keep;
 * ending an update paints the diagram again.
 */
public class MemoryLayoutDiagram implements app.diagram.model3.Diagram2 {

    private final MemoryDiagram diagram;

    /** The containers setContainers gave it; null while it answers its shapes. */
    private Container2[] containers;

    public MemoryLayoutDiagram(MemoryDiagram diagram) {
        this.diagram = diagram;
    }

    public Diagram2 getConcept() {
        return diagram;
    }

    public String getName() {
        return diagram.getName();
    }

    public String getTypeName() {
        return diagram.getTypeName();
    }

    public String getTitle() {
        return diagram.getTitle();
    }

    public Container2[] getContainers() {
        return containers != null ? containers : MemoryFigure.of(diagram.getShapes());
    }

    public void setContainers(Container2[] containers) {
        this.containers = containers;
    }

    public Figure[] getFigures() {
        return getContainers();
    }

    /** The figures of the shapes whose model element has the name. */
    public Figure[] findFigures(String qualifiedName) {
        List<Figure> found = new ArrayList<Figure>();
        for (Container2 figure : getContainers()) {
            if (figure.getModelElement() != null && qualifiedName.equals(figure.getModelElement().getName())) {
                found.add(figure);
            }
        }
        return found.toArray(new Figure[0]);
    }

    public Figure findFigure(String qualifiedName) {
        Figure[] found = findFigures(qualifiedName);
        return found.length == 0 ? null : found[0];
    }

    /** The connectors are no ports here. */
    /** Its connectors, as the layouts route them. */
    public Port[] getPorts() {
        return MemoryPort.of(diagram.getConnectors());
    }

    /** The union of its shapes' bounds; an empty rectangle where it has none. */
    public Rectangle getBounds() {
        Rectangle bounds = null;
        for (Container2 figure : getContainers()) {
            bounds = bounds == null ? figure.getBounds() : bounds.union(figure.getBounds());
        }
        return bounds == null ? new Rectangle() : bounds;
    }

    public Rectangle getViewport() {
        return getBounds();
    }

    public int getWidth() {
        Rectangle bounds = getBounds();
        return bounds.x + bounds.width;
    }

    public int getHeight() {
        Rectangle bounds = getBounds();
        return bounds.y + bounds.height;
    }

    /** The zoom in percent. */
    public int getZoom() {
        return (int) Math.round(diagram.getZoomRatio() * 100);
    }

    public void setZoom(int percent) {
        diagram.setZoom(percent / 100.0);
    }

    public boolean isVisible() {
        return diagram.isVisible();
    }

    public void setVisible(boolean visible) {
        diagram.put("visible", visible);
    }

    public void beginUpdate() {
    }

    public void endUpdate() {
        diagram.refresh();
    }

    public void refresh() {
        diagram.refresh();
    }

    public void repaint() {
        diagram.refresh();
    }

    public void validate() {
        diagram.validate();
    }

    public void reset() {
        diagram.reset();
    }

    /** The figures are the shapes': none is kept here to add or take off. */
    public void addFigure(Figure figure) {
    }

    public void setFigures(Figure[] figures) {
    }

    public void clear() {
    }

    public void dispose() {
    }
}
