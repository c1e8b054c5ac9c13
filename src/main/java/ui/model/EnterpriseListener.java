/*
 * Watches the diagram options and, for the ShowEnterpriseArchitectureProgressStatus property only,
 * runs the owning item's callbacks and then repaints the active window.
 */
package ui.model;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class EnterpriseListener
  implements PropertyChangeListener
{
  final EnterprisePreference owner;

  EnterpriseListener(EnterprisePreference preference)
  {
    this.owner = preference;
  }
  public void propertyChange(PropertyChangeEvent event) {
    if ("ShowEnterpriseArchitectureProgressStatus".equals(event.getPropertyName()))
    {
      this.owner.notifyUpdate();
      EnterprisePreference.repaintActiveWindow();
    }
  }
}
