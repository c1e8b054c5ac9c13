/*
 * Implements a context callback. When handle runs, it turns each stored string of one string-array
 * property into a model value through TextValueConverter.resolveModelValue and writes the result
 * back onto the element. The element, property name and array are held from construction until the
 * callback fires.
 */
package app.property.handlers2;

import app.diagram12.ContextCallback;
import app.diagram12.DiagramContext;
import app.solrotix.TextValueConverter;
import app.model.ModelElement3;

public class DeferredStringArrayResolver implements ContextCallback
{
   //==========================================================================
   
   public DeferredStringArrayResolver(ModelElement3 element, String propertyName, 
      String[] value)
   {
      this.element = element;
      this.propertyName = propertyName;
      this.values = value;
   }

   //==========================================================================

   public void handle(DiagramContext context)
   {
      // The array is not copied. Each entry is overwritten in place, so the array passed to the
      // constructor ends up holding the resolved values.
      String[] newValues = values;
      for (int idx = 0; idx < newValues.length; idx++)
      {
         newValues[idx] = 
          TextValueConverter.resolveModelValue(element, propertyName, 
            newValues[idx], context);
      }
      element.setModelPropertyAsStringArray(propertyName, newValues);
   }

   //==========================================================================
   
   private final ModelElement3 element;
   private final String propertyName;
   private final String[] values;

   //==========================================================================
}
