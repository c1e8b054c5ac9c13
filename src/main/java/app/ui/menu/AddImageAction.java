/*
 * Runs the "Select Image..." menu item. When AccessControl allows changes to the diagram, it wraps
 * the element's handling of the item's action command in one compound edit, labelled "Image".
 */
package app.ui.menu;

import app.access.AccessControl;
import app.actions.ActionBase;
import app.command.CreateCommand;
import app.undo.CompoundEdit;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

class AddImageAction extends ActionBase {
   final ImageMenu owner;

   AddImageAction(ImageMenu owner) {
      this.owner = owner;
   }

   public void performAction(VPAction action, VPContext context, ActionEvent event) {
      if(AccessControl.isAllowed(this.owner.element.getDiagram())) {
         CompoundEdit edit = new CompoundEdit();
         edit.add(new CreateCommand(this.owner.element, "Image", 1));
         edit.setKind(0);
         // The command is the string ImageMenu.addSelectImageItem put on the item; end() must
         // follow this call to close the edit around it.
         this.owner.element.applyCommand(event.getActionCommand());
         edit.end();
      }

   }
}
