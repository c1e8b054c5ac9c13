/*
 * Applies a chosen Show ID value to an element. It accepts only message flow connectors, and apply
 * writes the value held by the base handler, which is the choice given to the constructor.
 */
package app.ui.menu;

import app.dependents.ElementHandler;
import v.diagram.BpMessageFlowConnector;
import app.diagram.DiagramElement;

class ShowIdOptionSelector extends ElementHandler
{
   final ShowIdOptionAction4 parent;
   
   ShowIdOptionSelector(ShowIdOptionAction4 parent, int choice)
   {
      super(choice);
      this.parent = parent;
   }
   
   public boolean accepts(DiagramElement element_)
   {
      return (element_ instanceof BpMessageFlowConnector);
   }
   
   public void apply(DiagramElement element_)
   {
      BpMessageFlowConnector flow = (BpMessageFlowConnector) element_;
      flow.setShowIdOption(value);
   }
}
