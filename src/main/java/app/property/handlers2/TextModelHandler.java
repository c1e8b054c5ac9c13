/*
 * Handles a property that holds either a referenced model element or plain text. Export prefers
 * the reference, written as a modelRef attribute, and otherwise falls back to a value attribute
 * holding the string; hasValue is true when either is present. On import, readValue stores the
 * value text, and resetValue sets the referenced element when the modelRef id is found. Both go
 * through setModelPropertyAsTextMetaModelElement.
 */
package app.property.handlers2;

import app.diagram12.DiagramContext;
import app.xmi.export.ExportContext;
import app.model.ModelElement3;
import app.xml.XmlElement;

public class TextModelHandler extends PropertyHandler
{
   //==========================================================================

   public TextModelHandler()
   {
      super("textModel");
   }

   //==========================================================================

   @Override
   protected void writeValue(ModelElement3 me, String propertyName,
      XmlElement xmlContainerProperty, ExportContext exportContext)
   {
      ModelElement3 textMetaModelElement = me
         .getModelPropertyAsMetaModelElement(propertyName);
      if (textMetaModelElement != null)
      {
         exportContext.writeReference(textMetaModelElement, xmlContainerProperty, "modelRef", 
            me);
      }
      else
      {
         // Only reached when no element is referenced, so an element holding both exports only the
         // reference.
         String value = me.getModelPropertyAsString(propertyName);
         if (value != null)
         {
            xmlContainerProperty.setAttribute("value",value);
         }
      }
   }
   
   //==========================================================================

   @Override
   protected boolean hasValue(ModelElement3 me, String propertyName)
   {
      return me.getModelPropertyAsMetaModelElement(propertyName) != null
         || me.getModelPropertyAsString(propertyName) != null;
   }

   //==========================================================================

   @Override
   protected void readValue(ModelElement3 me, String propertyName, 
      XmlElement xmlContainerProperty, DiagramContext diagramContext)
   {
      if (xmlContainerProperty.hasAttribute("value"))
      {
         // hasAttribute is checked first and a null read is still skipped, so the property is set
         // only from an actual string.
         String value = xmlContainerProperty.getAttribute("value", (String)null);
         if (value != null)
         {
            me.setModelPropertyAsTextMetaModelElement(propertyName,value);
         }
      }
   }

   //==========================================================================

   @Override
   protected void resetValue(ModelElement3 me, String propertyName,
      XmlElement xmlContainerProperty, DiagramContext diagramContext)
   {
      // An unknown id leaves in place whatever readValue stored.
      if (xmlContainerProperty.hasAttribute("modelRef"))
      {
         ModelElement3 ref = diagramContext.findModel(
            xmlContainerProperty.getAttribute("modelRef",(String)null));
         if (ref != null)
         {
            // The same setter is overloaded: readValue passes a string, while here it receives an
            // element.
            me.setModelPropertyAsTextMetaModelElement(propertyName, ref);
         }
      }
   }

   //==========================================================================
}
