/*
 * Runs the "Select Linked File..." menu item. When AccessControl allows changes to the diagram, it
 * opens a compound edit labelled "Linked File", hands the item's action command to the element,
 * and then ends the edit.
 */
package app.ui.menu;

import app.access.AccessControl;
import app.actions.ActionBase;
import app.command.CreateCommand;
import app.undo.CompoundEdit;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

class AddLinkedFileAction extends ActionBase {
   final ImageMenu owner;

   AddLinkedFileAction(ImageMenu owner) {
      this.owner = owner;
   }

   public void performAction(VPAction action, VPContext context, ActionEvent event) {
      if(AccessControl.isAllowed(this.owner.element.getDiagram())) {
         CompoundEdit edit = new CompoundEdit();
         edit.add(new CreateCommand(this.owner.element, "Linked File", 1));
         edit.setKind(0);
         // The command string is set on the item in ImageMenu.addSelectLinkedFileItem; nothing
         // happens at all when access is denied.
         this.owner.element.applyCommand(event.getActionCommand());
         edit.end();
      }

   }
}
