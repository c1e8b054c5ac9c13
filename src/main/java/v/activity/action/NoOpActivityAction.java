package v.activity.action;

import app.model4.ModelElement2;
import app.model4.ModelElementAction;

/**
 * NoOp action
 */
public class NoOpActivityAction extends ModelElementAction
{
   /**
    * Creates the ModelAction
    */
   public NoOpActivityAction()
   {
   }
   
   /**
    * Creates the ModelAction
    * @param element the owning element
    */
   public NoOpActivityAction(ModelElement2 element)
   {
      // Stores the owning element through the base class.
      super(element);
   }
   
   /**
    * Does nothing
    */
   @Override
   public void perform()
   {
   }
}
