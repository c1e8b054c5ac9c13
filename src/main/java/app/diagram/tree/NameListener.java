/*
 * Refreshes the card node's structure when an attribute's name or nickname property changes, but
 * only while the node's options are enabled; other properties are ignored.
 */
package app.diagram.tree;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class NameListener
  implements PropertyChangeListener
{
  final CardNode owner;

  NameListener(CardNode owner)
  {
    this.owner = owner;
  }

  public void propertyChange(PropertyChangeEvent event)
  {
    if (this.owner.options.getEnabled()) {
      String propertyName = event.getPropertyName();

      if (("name".equals(propertyName)) || ("nickname".equals(propertyName)))
        this.owner.fireStructureChanged();
    }
  }
}
