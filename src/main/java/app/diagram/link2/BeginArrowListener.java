/*
 * Relays every property change from the begin arrow chooser to the stroke editor panel, which
 * keeps only arrowHead changes.
 */
package app.diagram.link2;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class BeginArrowListener implements PropertyChangeListener {
  final StrokeEditorPanel owner;
  BeginArrowListener(StrokeEditorPanel owner) {
    this.owner = owner;
  }
  public void propertyChange(PropertyChangeEvent event) {
    this.owner.onBeginArrowChanged(event);
  }
}
