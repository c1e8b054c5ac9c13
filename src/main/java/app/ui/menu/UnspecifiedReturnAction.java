/*
 * Handler for the <Unspecified> entry, shown only while a return flow is linked. It calls
 * linkInvokeReturn with the connector the menu was opened on and null, so no particular return
 * flow is chosen.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.actions.ActionBase;
import app2.choreography.ChoreographyUtilities;
import v.diagram.BpMessageFlowConnector;

class UnspecifiedReturnAction extends ActionBase 
{  
   final ChoreographyConnectorMenu menu;
   final BpMessageFlowConnector connector;
   
   UnspecifiedReturnAction(ChoreographyConnectorMenu menu, BpMessageFlowConnector connector)
   {
      this.menu = menu;
      this.connector = connector;
   }
   
   public void performAction(VPAction a_, VPContext c_, ActionEvent e_)
   {
      ChoreographyUtilities.linkInvokeReturn(connector, null, false, true);
   }
}
