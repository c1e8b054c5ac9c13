/*
 * Handler for one radio item in the return-message-flow submenu. It links source, the connector
 * the menu was opened on, with target, the chosen candidate flow, through linkInvokeReturn.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.actions.ActionBase;
import app2.choreography.ChoreographyUtilities;
import v.diagram.BpMessageFlowConnector;

class ReturnMessageFlowAction extends ActionBase 
{  
   final ChoreographyConnectorMenu menu;
   final BpMessageFlowConnector source, target;
   
   ReturnMessageFlowAction(ChoreographyConnectorMenu menu, 
      BpMessageFlowConnector source, BpMessageFlowConnector target)
   {
      this.menu = menu;
      this.source = source;
      this.target = target;
   }
   
   public void performAction(VPAction a_, VPContext c_, ActionEvent e_)
   {
      ChoreographyUtilities.linkInvokeReturn(source, target, false, true);
   }
}
