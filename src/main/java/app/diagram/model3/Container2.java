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

  public String getTitle();

  /** The type of its diagram element, its type name. */
  public default String getType() {
    return getTypeName();
  }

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

  /** The figures nested in it, as getContainers gives them. */
  public default Container2[] getChildren() {
    return getContainers();
  }

  public default Container2[] children() {
    return getContainers();
  }
}
