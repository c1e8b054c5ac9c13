package app.diagram.model3;

import java.awt.Rectangle;

import app.model.ModelElement3;

/**
 * A figure that owns input and output ports and can lay out its children.
 */
public interface Container2 extends Figure {

  public Port[] getInputPorts();
  public Port[] getOutputPorts();

  public Figure getParentFigure();

  public void setLayoutBounds(Rectangle value);

  public Figure getRootFigure();

  public void setWidth(int value);
  public void setHeight(int value);

  public void layout();

  /** Its diagram element, the shape it draws. */
  public default app.diagram.DiagramElement getElement() {
    return getDiagramElement();
  }

  /**
   * Frees it for a layout to place: a figure keeps no place of its own beside its shape's, so
   * there is nothing to free.
   */
  public default void release() {
  }

  public String getTitle();

  /** Its place and size on the diagram. */
  public Rectangle getBounds();

  /** Puts it at the place and size given (what it holds stays where it is). */
  public void setBounds(Rectangle bounds);

  /** Moves it, with all it holds, to the place of the bounds given. */
  public void moveChildren(Rectangle bounds);

  /** The figure it is nested in, or null at the top of the diagram. */
  public Figure getParent();

  /** The name of the group it moves with, or null where it is in none. */
  public String getGroupName();

  public String getKey();

  /** The parameters of its model element (an activity parameter node's), or null where it has none. */
  public ModelElement3[] getParameters();

  /** The figure it is nested in, as the diagram layouts read it. */
  public default Figure parent() {
    return getParentFigure();
  }

  /** Its place and its size, as the layouts read them. */
  public default java.awt.Point getLocation() {
    return getBounds().getLocation();
  }

  public default java.awt.Point getPosition() {
    return getLocation();
  }

  public default Rectangle getLayoutBounds() {
    return getBounds();
  }

  /** Lays out its children again, after the layouts moved or resized it. */
  public default void updateLayout() {
    layout();
  }

  /** The figure it is nested in, as getParentFigure gives it. */
  public default Figure getEnclosingFigure() {
    return getParentFigure();
  }

  /** The ports leaving it and those arriving at it. */
  public default Port[] getOutgoingPorts() {
    return getOutputPorts();
  }

  public default Port[] getIncomingPorts() {
    return getInputPorts();
  }

  /** Its model element, as the layouts name it. */
  public default ModelElement3 getSemanticElement() {
    return getModelElement();
  }

  /** The compartment it is drawn in (its enclosing figure), or null at the top of the diagram. */
  public default Figure getCompartment() {
    return getParent();
  }

  /** The swimlane (a lane or a partition) it is drawn in, the nearest enclosing one, or null. */
  public default Figure getLane() {
    Figure parent = getParent();
    while (parent != null) {
      String type = parent.getType() == null ? "" : parent.getType().toLowerCase();
      if (type.contains("lane") || type.contains("partition")) {
        return parent;
      }
      parent = parent instanceof Container2 ? ((Container2) parent).getParent() : null;
    }
    return null;
  }

  /** Places it the offset right of the left edge of the figure it belongs to (a message of a link). */
  public default void setOffsetX(int offset) {
    Rectangle b = getBounds();
    Figure owner = getParent();
    b.x = (owner == null || owner.getBounds() == null ? 0 : owner.getBounds().x) + offset;
    setBounds(b);
  }

  /** Places it the offset below the top edge of the figure it belongs to. */
  public default void setOffsetY(int offset) {
    Rectangle b = getBounds();
    Figure owner = getParent();
    b.y = (owner == null || owner.getBounds() == null ? 0 : owner.getBounds().y) + offset;
    setBounds(b);
  }

  /** The ports arriving at it and those leaving it, as the sequence layouts name them. */
  public default Port[] getIncoming() {
    return getInputPorts();
  }

  public default Port[] getOutgoing() {
    return getOutputPorts();
  }

  /** The figure it is nested in, as the sequence layouts name it. */
  public default Figure getContainer() {
    return getParent();
  }

  public default Figure getFigure() {
    return getParentFigure();
  }

  /** Lays out its children again, as updateLayout does. */
  public default void update() {
    updateLayout();
  }
}
