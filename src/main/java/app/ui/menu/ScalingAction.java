/*
 * Applies the scaling radio choice from ImageMenu to the image shape inside a compound edit, but
 * only when AccessControl allows changes to the diagram.
 */
package app.ui.menu;

import app.access.AccessControl;
import app.actions.ActionBase;
import app.command.CreateCommand;
import app.undo.CompoundEdit;
import app.shape.ImageShape;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

class ScalingAction extends ActionBase {
   final ImageMenu owner;

   ScalingAction(ImageMenu owner) {
      this.owner = owner;
   }

   public void performAction(VPAction action, VPContext context, ActionEvent event) {
      if(AccessControl.isAllowed(this.owner.element.getDiagram())) {
         CompoundEdit edit = new CompoundEdit();
         edit.add(new CreateCommand(this.owner.element, "Scaling", 1));
         edit.setKind(0);
         ((ImageShape)this.owner.element).setScaling(Integer.parseInt(event.getActionCommand()));
         // The command is "0" or "1", as ImageMenu.addScalingMenu set it, and it is parsed into
         // setScaling before end() closes the edit.
         edit.end();
      }

   }
}
