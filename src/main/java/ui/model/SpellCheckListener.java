/*
 * Listens to the spell-checking options and, for the EnableSpellChecking property only, runs the
 * owning item's callbacks through notifyUpdate.
 */
package ui.model;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class SpellCheckListener
  implements PropertyChangeListener
{
  final SpellCheckPreference owner;

  SpellCheckListener(SpellCheckPreference preference)
  {
    this.owner = preference;
  }
  public void propertyChange(PropertyChangeEvent event) {
    if ("EnableSpellChecking".equals(event.getPropertyName()))
      this.owner.notifyUpdate();
  }
}
