/*
 * Plugin action bound to one model element: performing it hands that element to the owning
 * validator's activateElement, so the activation logic stays in the validator.
 */
package app.dependents;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.actions.ActionBase;
import app.model.ModelElement3;

class ElementActionAdapter extends ActionBase {
  final ModelElement3 element;

  final ElementValidator owner;

  ElementActionAdapter(ElementValidator owner, ModelElement3 element) {
    this.owner = owner;
    this.element = element;
  }

  public void performAction(VPAction action, VPContext context, ActionEvent e) {
    owner.activateElement(element);
  }
}
