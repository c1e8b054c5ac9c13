/*
 * Handler for the checked "Return Message Flow of …" item. It calls linkInvokeReturn with the
 * stored invoke flow and null as the partner, passing the same false and true flags as the other
 * return-flow handlers.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.actions.ActionBase;
import app2.choreography.ChoreographyUtilities;
import v.diagram.BpMessageFlowConnector;

class ClearInvokeAction extends ActionBase 
{  
   final ChoreographyConnectorMenu menu;
   final BpMessageFlowConnector connector;
   
   ClearInvokeAction(ChoreographyConnectorMenu menu, BpMessageFlowConnector connector)
   {
      this.menu = menu;
      this.connector = connector;
   }
   
   public void performAction(VPAction a_, VPContext c_, ActionEvent e_)
   {
      ChoreographyUtilities.linkInvokeReturn(connector, null, false, true);
   }
}
