/*
 * Handles int properties by copying them to and from a value attribute. hasValue returns true
 * unconditionally, so every element reports a value. readValue falls back to the current value
 * when the attribute is absent, then applies two per-property rules.
 */
package app.property.handlers2;

import app.diagram12.DiagramContext;
import app.xmi.export.ExportContext;
import app.model.ModelElement3;
import app.xml.XmlElement;

public class IntegerPropertyHandler extends PropertyHandler
{
   //==========================================================================

   public IntegerPropertyHandler()
   {
      super("int");
   }

   //==========================================================================

   @Override
   protected void writeValue(ModelElement3 me, String propertyName,
      XmlElement xmlContainerProperty, ExportContext exportContext)
   {
      xmlContainerProperty.setIntAttribute("value",me.getModelPropertyAsInt(propertyName));
   }

   //==========================================================================
   
   @Override
   protected boolean hasValue(ModelElement3 me, String propertyName)
   {
      return true;
   }
   
   //==========================================================================

   @Override
   protected void readValue(ModelElement3 me, String propertyName,
      XmlElement xmlContainerProperty, DiagramContext diagramContext)
   {
      // The current property value is the default, so a missing attribute leaves the property
      // unchanged under both rules below.
      int value = xmlContainerProperty.getIntAttribute(
         "value", me.getModelPropertyAsInt(propertyName));
      // qualityScore is treated as read-only while the element is not dirty
      if ("qualityScore".equals(propertyName) && !diagramContext.isDirty(me))
      {
         // read-only
         if (value != me.getModelPropertyAsInt(propertyName))
         {
            // Example: stored value 5, file value 7, element not dirty: the property becomes -1,
            // not 7 or 5. A file value equal to the stored 5 is kept.
            value = -1;
         }
      }
      if ("userIDLastNumericValue".equals(propertyName))
      {
         // keep the highest value seen so far
         value = Math.max(value, me.getModelPropertyAsInt(propertyName));
      }
      // Example for userIDLastNumericValue: stored 12 and file 9 gives 12, so the counter never
      // moves down on import.
      me.setModelPropertyAsInt(propertyName, value);
   }

   //==========================================================================

   @Override
   protected void resetValue(ModelElement3 me, String propertyName,
      XmlElement xmlContainerProperty, DiagramContext diagramContext)
   {
      
   }

   //==========================================================================
}
