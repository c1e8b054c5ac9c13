/*
 * Action bound to the Undirected radio item. It sets the selected access relation's type to code
 * 3, the code that AccessTypeMenuListener shows as Undirected.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.access.AccessControl;
import app.actions.ActionBase;
import app.model.AccessRelation;

class UndirectedAccessAction extends ActionBase {
  UndirectedAccessAction(AccessTypeMenuListener owner) {
    this.owner = owner;
  }

  public void performAction(
    VPAction arg0, VPContext arg1, ActionEvent arg2) {
    // The change happens only when AccessControl.checkEditable accepts the selected element, and
    // it carries the contributor's invoker.
    if (AccessControl.checkEditable(owner.owner.selectedElement)) {
      ((AccessRelation) owner.owner.selectedElement.getModelElement())
        .setAccessType(
          owner.owner.getInvoker(),
          3);
    }
  }

  final AccessTypeMenuListener owner;
}
