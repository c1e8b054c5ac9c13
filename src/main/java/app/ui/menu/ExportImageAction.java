/*
 * Runs the "Export Image..." menu item by passing the clicked item's action command to the menu's
 * element, with no access check or compound edit.
 */
package app.ui.menu;

import app.actions.ActionBase;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

class ExportImageAction extends ActionBase {
   final ImageMenu owner;

   ExportImageAction(ImageMenu owner) {
      this.owner = owner;
   }

   public void performAction(VPAction action, VPContext context, ActionEvent event) {
      this.owner.element.applyCommand(event.getActionCommand());
   }
}
