/*
 * Watches an operation's owner for an OperationCompartment. Renames clear the selection, and a
 * "parentChanged" event while the view is displayed clears it and moves the owner listeners from
 * the old parent to the new one.
 */
package app.classdiagram;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.model.ModelElement3;

class ParentChangeListener implements PropertyChangeListener {
  public void propertyChange(PropertyChangeEvent e) {
    String propertyName = e.getPropertyName();
    if ("name".equals(propertyName) || "nickname".equals(propertyName))
      owner.clearSelection();
    else {
      // Parent moves while the view is not displayed are ignored, so the listeners stay on the old
      // parent.
      if ("parentChanged".equals(propertyName)
          && owner.view.isDisplayed()) {
        owner.clearSelection();

        ModelElement3 om = (ModelElement3) e.getOldValue();
        owner.removeOwnerListeners(om);

        ModelElement3 nm = (ModelElement3) e.getNewValue();
        owner.addOwnerListeners(nm);
      }
    }
  }

  ParentChangeListener(OperationCompartment owner) {
    this.owner = owner;
  }

  final OperationCompartment owner;
}
