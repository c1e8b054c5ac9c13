/*
 * Named view of a diagram: a bounds rectangle and a scale, fixed at construction, used for the
 * whole page or for one shape.
 */
package app.docs;

import java.awt.Rectangle;

public class DiagramView {
  public final String name;
  public final Rectangle bounds;
  public final double scale;
  
  public DiagramView(String name, Rectangle bounds, double scale)
  {
    this.name = name;
    this.bounds = bounds;
    this.scale = scale;
  }
}
