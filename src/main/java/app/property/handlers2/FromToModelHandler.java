/*
 * Handles the fromToModel property kind on export only. writeValue writes the referenced element's
 * id into a modelRef attribute, and hasValue reports a value when that reference is non-null. Both
 * readValue and resetValue are empty, so on import an element keeps whatever reference it already
 * had for this property.
 */
package app.property.handlers2;

import app.diagram12.DiagramContext;
import app.xmi.export.ExportContext;
import app.model.ModelElement3;
import app.xml.XmlElement;

public class FromToModelHandler extends PropertyHandler
{
   //==========================================================================

   public FromToModelHandler()
   {
      // The export code is the same as in FromToHandler; only this constructor argument and the
      // empty import methods differ.
      super("fromToModel");
   }

   //==========================================================================

   @Override
   protected void writeValue(ModelElement3 me, String propertyName,
      XmlElement xmlContainerProperty, ExportContext exportContext)
   {
      ModelElement3 ref = me.getModelPropertyAsMetaModelElement(propertyName);
      if (ref != null)
      {
         exportContext.writeReference(ref, xmlContainerProperty, "modelRef", me);
      }
   }
   
   //==========================================================================

   @Override
   protected boolean hasValue(ModelElement3 me, String propertyName)
   {
      return me.getModelPropertyAsMetaModelElement(propertyName) != null;
   }

   //==========================================================================

   @Override
   protected void readValue(ModelElement3 me, String propertyName,
      XmlElement xmlContainerProperty, DiagramContext diagramContext)
   {
      
   }

   //==========================================================================

   @Override
   protected void resetValue(ModelElement3 me, String propertyName,
      XmlElement xmlContainerProperty, DiagramContext diagramContext)
   {
      
   }

   //==========================================================================
}
