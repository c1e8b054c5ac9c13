/*
 * Runs the "Acquire Image from Clipboard" menu item. When AccessControl allows changes to the
 * owning menu's diagram, it opens a compound edit holding a create command, lets the element
 * handle the clicked item's action command, and then closes the edit.
 */
package app.ui.menu;

import app.access.AccessControl;
import app.actions.ActionBase;
import app.command.CreateCommand;
import app.undo.CompoundEdit;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

class AcquireClipboardImageAction extends ActionBase {
   final ImageMenu owner;

   AcquireClipboardImageAction(ImageMenu owner) {
      this.owner = owner;
   }

   public void performAction(VPAction action, VPContext context, ActionEvent event) {
      if(AccessControl.isAllowed(this.owner.element.getDiagram())) {
         // Unlike the other image actions, its create command uses kind 0 instead of 1.
         CompoundEdit edit = new CompoundEdit();
         edit.add(new CreateCommand(this.owner.element, "Acquire Image from Clipboard", 0));
         edit.setKind(0);
         // The command string comes from the menu item, which ImageMenu.addAcquireImageItem sets;
         // end() follows it so the element's change is part of the same compound edit.
         this.owner.element.applyCommand(event.getActionCommand());
         edit.end();
      }

   }
}
