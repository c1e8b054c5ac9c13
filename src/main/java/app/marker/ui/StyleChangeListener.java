/*
 * Actions called when a property control changes, one per control.
 */
package app.marker.ui;

public interface StyleChangeListener {
  public void applyLineStyle();
  public void applyWeight();
  public void applyColor();
  public void applyStart();
  public void applyEnd();
}
