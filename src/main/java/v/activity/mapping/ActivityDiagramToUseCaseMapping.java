/*
 * Mapping object for the activity-diagram-to-use-case direction that can also produce its inverse.
 * getModelObject builds a UseCaseToActivityDiagram with source and target ids swapped. It adds the
 * inverse of each child that is itself a ModelObjectHolder, so a whole tree of mappings is turned
 * round in one call.
 */
package v.activity.mapping;

import app.model4.ModelObject;
import app.model4.ModelObjectHolder;
import app.diagram.usecase.UseCaseToActivityDiagram;

public class ActivityDiagramToUseCaseMapping extends ModelObject implements ModelObjectHolder
{
   /**
    *  Constructs the ModelObject
    */
   public ActivityDiagramToUseCaseMapping()
   {
   }
   
   /**
    *   Constructs the ModelObject
    *   @param parent the parent ModelObject
    */
   public ActivityDiagramToUseCaseMapping(ModelObject parent)
   {
      super(parent);
   }

   @Override
   public String getType()
   {
      return "ActivityDiagramToUseCase";
   }

   public String getTypeName()
   {
      return "UseCaseToActivityDiagram";
   }
   
   
   public ModelObject getModelObject()
   {
      //inverse mapping: source and target are swapped
      ModelObject mo = new UseCaseToActivityDiagram();
      // Example: source "act1" and target "uc1" give an inverse with source "uc1" and target
      // "act1".
      mo.setSourceId(getTargetId());
      mo.setTargetId(getSourceId());
      
      //recursively iterate over elements
      int migrationCount = getChildCount();
      for(int i=0; i<migrationCount; i++)
      {
         ModelObject child = getChild(i);
         // Children that are not holders, or whose inverse is null, are left out of the result.
         if (child instanceof ModelObjectHolder)
         {
            ModelObject m = ((ModelObjectHolder)child).getModelObject();
            if (m!=null)
               mo.addChild(m);
         }         
      }
      
      return mo;      
   }


}
