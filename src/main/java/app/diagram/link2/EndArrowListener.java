/*
 * Relays every property change from the end arrow chooser to the stroke editor panel, which keeps
 * only arrowHead changes.
 */
package app.diagram.link2;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class EndArrowListener implements PropertyChangeListener{
  final StrokeEditorPanel owner;
  EndArrowListener(StrokeEditorPanel owner) {
    this.owner = owner;
  }
  public void propertyChange(PropertyChangeEvent event) {
    this.owner.onEndArrowChanged(event);
  }
}
