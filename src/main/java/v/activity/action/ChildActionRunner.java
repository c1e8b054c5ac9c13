package v.activity.action;

import app.collections.DiagramNodeCollection;
import app.model4.ModelElement2;
import app.model4.ModelElementAction;

/**
 * Refreshes all nodes of the owning element
 */
public class ChildActionRunner extends ModelElementAction
{
   /**
    * Creates the ModelAction
    */
   public ChildActionRunner()
   {
   }
   
   /**
    * Creates the ModelAction
    * @param element the owning element
    */
   public ChildActionRunner(ModelElement2 element)
   {
      super(element);
   }
   
   /**
    * Refreshes all nodes
    */
   @Override
   public void perform()
   {
      //refresh all nodes
      DiagramNodeCollection nodes = getElement().getNodes();
      // The size is read once, so nodes added during rendering are not visited.
      int size = nodes.size();
      
      for(int i=0; i<size; i++)
      {
         nodes.getNode(i).render();
      }
   }
}
