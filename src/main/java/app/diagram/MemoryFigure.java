package app.diagram;

import java.awt.Rectangle;

import app.diagram.model3.Container2;
import app.diagram.model3.Figure;
import app.diagram.model3.Port;
import app.model.ModelElement3;
import app.view.DiagramNode;

/**
 * A shape of the in-memory diagram model as the layouts see it (app.diagram.model3): its bounds are
 * the shape's place and size, moving it moves the shape and the shapes nested in it, and its parent
 * is the figure of the shape it is nested in. The shape's connectors are no ports of it.
 */
public class MemoryFigure implements Container2 {

    private final MemoryDiagramElement shape;

    public MemoryFigure(MemoryDiagramElement shape) {
        this.shape = shape;
    }

    /** The figures of the shapes, in their order. */
    public static MemoryFigure[] of(DiagramElement[] shapes) {
        MemoryFigure[] figures = new MemoryFigure[shapes.length];
        for (int i = 0; i < shapes.length; i++) {
            figures[i] = new MemoryFigure((MemoryDiagramElement) shapes[i]);
        }
        return figures;
    }

    public DiagramElement getDiagramElement() {
        return shape;
    }

    public ModelElement3 getModelElement() {
        return shape.getModelElement();
    }

    public Rectangle getBounds() {
        return shape.getBounds();
    }

    /** Moves the shape to the place of the bounds, and the shapes nested in it by as much. */
    public void moveChildren(Rectangle bounds) {
        move(shape, bounds.x - shape.getX(), bounds.y - shape.getY());
    }

    private static void move(MemoryDiagramElement element, int dx, int dy) {
        if (dx == 0 && dy == 0) {
            return;
        }
        element.setX(element.getX() + dx);
        element.setY(element.getY() + dy);
        DiagramNode[] children = element.getChildren();
        for (int i = 0; i < children.length; i++) {
            if (children[i] instanceof MemoryDiagramElement) {
                move((MemoryDiagramElement) children[i], dx, dy);
            }
        }
    }

    public void setLayoutBounds(Rectangle bounds) {
        moveChildren(bounds);
        shape.setWidth(bounds.width);
        shape.setHeight(bounds.height);
    }

    public Rectangle getFrame() {
        return getBounds();
    }

    public void setFrame(Rectangle bounds) {
        setLayoutBounds(bounds);
    }

    public Rectangle getDisplayFrame() {
        return getBounds();
    }

    public void setBounds(Rectangle bounds) {
        shape.setBounds(bounds.x, bounds.y, bounds.width, bounds.height);
    }

    public void setWidth(int width) {
        shape.setWidth(width);
    }

    public void setHeight(int height) {
        shape.setHeight(height);
    }

    public Figure getParent() {
        DiagramNode parent = shape.getParent();
        return parent instanceof MemoryDiagramElement ? new MemoryFigure((MemoryDiagramElement) parent) : null;
    }

    public Figure getParentFigure() {
        return getParent();
    }

    public Figure getRootFigure() {
        Figure root = this;
        while (((Container2) root).getParent() != null) {
            root = ((Container2) root).getParent();
        }
        return root;
    }

    public Container2[] getContainers() {
        return of(shape.getChildren());
    }

    /** The shape's group, where it has one. */
    public String getGroupName() {
        Diagram2 group = shape.getGroup();
        return group == null ? null : group.getName();
    }

    public String getKey() {
        return shape.getId();
    }

    public String getTypeName() {
        return shape.getType();
    }

    public String getName() {
        return shape.getName();
    }

    public String getText() {
        return shape.getName();
    }

    public String getTitle() {
        return shape.getName();
    }

    public boolean isVisible() {
        return shape.isVisible();
    }

    public ModelElement3[] getParameters() {
        ModelElement3 element = shape.getModelElement();
        return element == null ? null : element.toChildrenArray("Parameter");
    }

    public Port[] getInputPorts() {
        return new Port[0];
    }

    public Port[] getOutputPorts() {
        return new Port[0];
    }

    /** Its size is the shape's own: nothing to lay out inside it. */
    public void layout() {
    }

    /** The figure of the same shape. */
    public boolean equals(Object other) {
        return other instanceof MemoryFigure && ((MemoryFigure) other).shape == shape;
    }

    public int hashCode() {
        return System.identityHashCode(shape);
    }
}
