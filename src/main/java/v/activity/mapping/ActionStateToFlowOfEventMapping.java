package v.activity.mapping;

import app.model4.ModelObject;

/**
 * Model object typed by the string returned from getType; it has no state of its own.
 */
public class ActionStateToFlowOfEventMapping extends ModelObject
{
   /**
    *  Constructs the ModelObject
    */
   public ActionStateToFlowOfEventMapping()
   {
   }
   
   /**
    *   Constructs the ModelObject
    *   @param parent the parent ModelObject
    */
   public ActionStateToFlowOfEventMapping(ModelObject parent)
   {
      super(parent);
   }

   @Override
   public String getType()
   {
      return "ActionStateToFlowOfEvent";
   }

}
