/*
 * Serializer factory whose createObject returns a new, empty ActivityDiagramToUseCaseMapping on
 * each call.
 */
package v.activity.factory;

import v.activity.mapping.ActivityDiagramToUseCaseMapping;
import app.model4.ModelObject;
import app.model4.ModelSerializer;

public class ActivityDiagramToUseCaseFactory extends ModelSerializer
{
   @Override
   public ModelObject createObject()
   {
      return new ActivityDiagramToUseCaseMapping();
   }
}
