/*
 * Callbacks for when a shape marker is added, removed, changed, selected or deselected, each given
 * the marker in a holder.
 */
package app.gradient.slider;

import java.util.EventListener;

public interface ShapeListener extends EventListener {
  public void shapeAdded(ShapeHolder holder);
  public void shapeRemoved(ShapeHolder holder);
  public void shapeChanged(ShapeHolder holder);
  public void shapeSelected(ShapeHolder holder);
  public void shapeDeselected(ShapeHolder holder);
}
