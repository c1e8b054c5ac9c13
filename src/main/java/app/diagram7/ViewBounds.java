/*
 * Pairs a label with a rectangle. The copy constructor copies both field references, so the copy
 * shares the source's Rectangle object.
 */
package app.diagram7;

import java.awt.Rectangle;

/**
 * This object contains a label and its bounds.
 *
 */
public class ViewBounds {
  private String label;
  private Rectangle bounds;

  public ViewBounds() {
    super();
  }

  public ViewBounds(ViewBounds sourceVB) {
    this();
    setLabel(sourceVB.getLabel());
    // Only the reference is copied, so moving or resizing the rectangle through either object
    // changes both.
    setBounds(sourceVB.getBounds());
  }

  public String getLabel() {
    return label;
  }

  public void setLabel(String input) {
    label = input;
  }

  public Rectangle getBounds() {
    return bounds;
  }

  public void setBounds(Rectangle input) {
    bounds = input;
  }

}
