/*
 * Watches a container model element for added and removed children while the card node's options
 * are enabled. Only AssociationEnd children count: each one added refreshes the node and gains the
 * name listener, and each one removed refreshes the node and loses it.
 */
package app.diagram.tree;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.model.AssociationEnd;

class ChildrenListener
  implements PropertyChangeListener
{
  final CardNode owner;

  ChildrenListener(CardNode owner)
  {
    this.owner = owner;
  }

  public void propertyChange(PropertyChangeEvent event)
  {
    if (this.owner.options.getEnabled()) {
      String propertyName = event.getPropertyName();

      if ("childAdded".equals(propertyName)) {
        Object newValue = event.getNewValue();

        if ((newValue instanceof AssociationEnd)) {
          this.owner.fireStructureChanged();
          this.owner.listenToAttribute((AssociationEnd)newValue);
        }
      } else if ("childRemoved".equals(propertyName)) {
        Object oldValue = event.getOldValue();

        if ((oldValue instanceof AssociationEnd)) {
          this.owner.fireStructureChanged();
          this.owner.stopListeningAttribute((AssociationEnd)oldValue);
        }
      }
    }
  }
}
