/*
 * Runs the "Export Linked File..." menu item by forwarding the item's action command to the menu's
 * element, without an access check or undo grouping.
 */
package app.ui.menu;

import app.actions.ActionBase;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

class ExportLinkedFileAction extends ActionBase {
   final ImageMenu owner;

   ExportLinkedFileAction(ImageMenu owner) {
      this.owner = owner;
   }

   public void performAction(VPAction action, VPContext context, ActionEvent event) {
      this.owner.element.applyCommand(event.getActionCommand());
   }
}
