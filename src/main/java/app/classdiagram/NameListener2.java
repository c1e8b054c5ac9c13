/*
 * Refreshes a DiagramController and repaints its view whenever a watched element's "name" or
 * "nickname" changes; every other property is ignored.
 */
package app.classdiagram;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class NameListener2 implements PropertyChangeListener {
  public void propertyChange(PropertyChangeEvent e) {
    String propertyName = e.getPropertyName();

    if (("name".equals(propertyName)) || ("nickname".equals(propertyName))) {
      this.owner.refresh();
      this.owner.view.repaint();
    }
  }

  NameListener2(DiagramController owner) {
    this.owner = owner;
  }

  final DiagramController owner;
}
