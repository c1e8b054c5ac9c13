/*
 * Handler for the connector's Show Message choices. It parses the clicked item's action command as
 * the option value, 0 to 3, and has the menu apply it to showMessageOption through a
 * ShowMessageOptionSelector under a "Show Message Option" entry.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.dependents.AnnotatedEntry;
import app.actions.ActionBase;

class ShowMessageOptionAction extends ActionBase 
{   
   final ChoreographyConnectorMenu menu;
   
   ShowMessageOptionAction(ChoreographyConnectorMenu menu)
   {
      this.menu = menu;
   }
   
   public void performAction(VPAction a_, VPContext c_, ActionEvent e_)
   {
      AnnotatedEntry command = 
         new AnnotatedEntry(menu.diagramElement, 6,
            "Show Message Option", 1);
      ShowMessageOptionSelector targeter = 
         new ShowMessageOptionSelector(this, 
            Integer.parseInt(e_.getActionCommand()));
      menu.applyOption(command, targeter, "showMessageOption",
         int.class);
   }
}
