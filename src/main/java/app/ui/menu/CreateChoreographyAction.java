/*
 * Handler shared by the three choreography creation items. Within one compound edit, it builds an
 * ElementPlacement from the two lane shapes, the clicked item's action command and the popup
 * location. It then runs command "0CrCgAt" on the menu's element.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.actions.ActionBase;
import app.shapes.LaneShape;
import app.undo.CompoundEdit;

class CreateChoreographyAction extends ActionBase 
{
   final ChoreographyConnectorMenu menu;
   
   CreateChoreographyAction(ChoreographyConnectorMenu menu, 
      LaneShape choreography_0, LaneShape choreography_1)
   {
      this.menu = menu;
      choreographyElement[0] = choreography_0;
      choreographyElement[1] = choreography_1;
   }
   
   public void performAction(VPAction a_, VPContext c_, ActionEvent event_)
   {
      CompoundEdit edit = new CompoundEdit();
      edit.begin(0);
      ElementPlacement placement =
         new ElementPlacement(
            choreographyElement[0], choreographyElement[1],
            event_.getActionCommand(), 
            menu.getPopupLocation());
      menu.diagramElement.executeCommand("0CrCgAt", placement);
      edit.commit();
   }
   /**
    * Index 0 holds the lane shape at the connector's "from" end and index 1 the one at its "to"
    * end, in the order the menu passes them.
    */
   private LaneShape[] choreographyElement = new LaneShape[2];
}
