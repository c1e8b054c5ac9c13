package app.diagram.model3;

import java.awt.Rectangle;

import app.model.ModelElement3;
import app.diagram.DiagramElement;

/**
 * Common view of anything drawn on a diagram, tied to both a model element and a diagram element.
 */
public interface Figure {
  public String getText();
  public String getTypeName();
  public String getName();
  public Container2[] getContainers();
  public Rectangle getFrame();
  public void setFrame(Rectangle value);
  public Rectangle getDisplayFrame();
  public boolean isVisible();
  public ModelElement3 getModelElement();
  public DiagramElement getDiagramElement();

  /** Its type name, as the diagram layouts compare it (getKind, getTypeKey). */
  default String getKind() {
    return getTypeName();
  }

  default String getTypeKey() {
    return getTypeName();
  }

  /** Its type name, as the layouts compare it with the element types. */
  default String getElementType() {
    return getTypeName();
  }

  /** The type of its diagram element, its type name. */
  default String getType() {
    return getTypeName();
  }

  /** Its place and size on the diagram: its frame. */
  default Rectangle getBounds() {
    return getFrame();
  }

  /** The figures nested in it, as getContainers gives them. */
  default Container2[] getChildren() {
    return getContainers();
  }

  default Container2[] children() {
    return getContainers();
  }

  /** The id of its diagram element, by which the layouts find it again; its name where it has none. */
  default String getIdentifier() {
    return getDiagramElement() != null ? getDiagramElement().getId() : getName();
  }
}
