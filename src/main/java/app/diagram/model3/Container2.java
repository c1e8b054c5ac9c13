package app.diagram.model3;

import java.awt.Rectangle;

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

}
