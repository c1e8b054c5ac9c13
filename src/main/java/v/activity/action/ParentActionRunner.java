package v.activity.action;

import app.model4.ModelElement2;
import app.model4.ModelElementAction;

/**
 * Removes all nodes of the owning element
 */
public class ParentActionRunner extends ModelElementAction
{
   /**
    * Creates the ModelAction
    */
   public ParentActionRunner()
   {
   }
   
   /**
    * Creates the ModelAction
    * @param element the owning element
    */
   public ParentActionRunner(ModelElement2 element)
   {
      super(element);
   }
   
   /**
    * Removes all nodes of the owning element
    */
   @Override
   public void perform()
   {
      //remove nodes of owner
      ModelElement2 owner = getElement();
      // A missing owner is tolerated and nothing is cleared.
      if (owner!=null)
         owner.getNodes().clear();
   }
}
