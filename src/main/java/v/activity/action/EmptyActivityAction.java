package v.activity.action;

import app.model4.ModelElement2;
import app.model4.ModelElementAction;

/**
 * Action that performs nothing, for either constructor.
 */
public class EmptyActivityAction extends ModelElementAction
{
   /**
    * Creates the ModelAction
    */
   public EmptyActivityAction()
   {
   }
   
   /**
    * Creates the ModelAction
    * @param element the owning element
    */
   public EmptyActivityAction(ModelElement2 element)
   {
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
