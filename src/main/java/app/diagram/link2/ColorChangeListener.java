/*
 * Keeps the stroke editor's preview line in step with its color button: on a color property change
 * it copies the button's current color into the preview and repaints it, and it ignores other
 * properties.
 */
package app.diagram.link2;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ColorChangeListener implements PropertyChangeListener {
  final StrokeEditorPanel owner;
  ColorChangeListener(StrokeEditorPanel owner) {
    this.owner = owner;
  }
  public void propertyChange(PropertyChangeEvent event) {
    if ("color".equals(event.getPropertyName())) {
      this.owner.preview.setColor(this.owner.colorChooser.getColor());
      this.owner.preview.repaint();
    }
  }
}
