/*
 * Asks an OperationCompartment to refresh, if visible, when a watched element's "type" or "url"
 * property changes; other properties are ignored.
 */
package app.classdiagram;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class UrlChangeListener implements PropertyChangeListener {
  public void propertyChange(PropertyChangeEvent e) {
    String propertyName = e.getPropertyName();
    
    if (("type".equals(propertyName)) || ("url".equals(propertyName))) {
      this.owner.refreshIfVisible();
    }
  }

  UrlChangeListener(OperationCompartment owner) {
    this.owner = owner;
  }

  final OperationCompartment owner;
}
