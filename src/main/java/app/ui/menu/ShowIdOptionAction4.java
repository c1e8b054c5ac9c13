/*
 * Handler for the connector's Show ID choices. It parses the clicked item's action command as the
 * option value, and has the menu apply it to showIdOption through a ShowIdOptionSelector under a
 * "Show ID Option" command.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.actions.ActionBase;
import app.command.CreateCommand;

class ShowIdOptionAction4 extends ActionBase 
{   
   final ChoreographyConnectorMenu menu;
   
   ShowIdOptionAction4(ChoreographyConnectorMenu menu)
   {
      this.menu = menu;
   }
   
   public void performAction(VPAction a_, VPContext c_, ActionEvent e_)
   {
      CreateCommand command = 
         new CreateCommand(menu.diagramElement, 6,
            "Show ID Option", 1);
      ShowIdOptionSelector targeter = 
         new ShowIdOptionSelector(this, 
            Integer.parseInt(e_.getActionCommand()));
      menu.applyOption(command, targeter, "showIdOption",
         int.class);
   }
}
