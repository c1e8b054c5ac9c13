/*
 * Handles plain string properties through a value attribute. The name property is read and written
 * through CommentHelper instead of the generic string accessors, and other properties pass through
 * TextValueConverter on export. On import, a value goes to the diagram context's listener registry
 * when the registry supports the property, and otherwise onto the element. resetValue re-reads and
 * resolves the value of reference properties against the diagram context.
 */
package app.property.handlers2;

import app.diagram12.DiagramContext;
import app.solrotix.TextValueConverter;
import app.xmi.export.ExportContext;
import app.comment.CommentHelper;
import app.model.ElementKey;
import app.model.ModelElement3;
import app.model.ViewElement;
import app.xml.XmlElement;

public class StringHandler extends PropertyHandler
{
   //==========================================================================
   
   public StringHandler()
   {
      super("string");
   }

   //==========================================================================

   @Override
   protected void writeValue(ModelElement3 me, String propertyName,
      XmlElement xmlContainerProperty, ExportContext exportContext)
   {
      String value = null;
      if ("name".equals(propertyName))
      {
         value = CommentHelper.getName(me);
      }
      else
      {
         value = me.getModelPropertyAsString(propertyName);
         value = TextValueConverter.resolveValue(me, propertyName, value,
            exportContext);
      }
      // A null value, for example from a property never set, writes no attribute.
      if (value != null) 
      {
         xmlContainerProperty.setAttribute("value", value);
      }
   }
   
   //==========================================================================
   
   @Override
   protected boolean hasValue(ModelElement3 me, String propertyName)
   {
      // The check uses the generic string accessor even for name, whose export goes through
      // CommentHelper instead.
      return (me.getModelPropertyAsString(propertyName) != null);
   }
   
   //==========================================================================

   @Override
   protected void readValue(ModelElement3 me, String propertyName,
      XmlElement xmlContainerProperty, DiagramContext diagramContext)
   {
      if (me instanceof ElementKey)
      {
         ElementKey elementKey = (ElementKey)me;
         // Compact element keys skip concerns on import, keeping the value they already hold.
         if (elementKey.isCompact() && "concerns".equals(propertyName))
         {
            return;
         }
      }
      else if (me instanceof ViewElement)
      {
      }
      if ("name".equals(propertyName))
      {
         // In every branch the current value is the default, so a missing attribute reuses the
         // existing value.
         String value = xmlContainerProperty.getAttribute("value", CommentHelper
            .getName(me));
         CommentHelper.setName(me, value);
      }
      else if (diagramContext.listenerRegistry.supports(me, propertyName))
      {
         String value = xmlContainerProperty.getAttribute("value", 
            me.getModelPropertyAsString(propertyName));
         // Supported properties go to the listener registry here instead of onto the element.
         diagramContext.listenerRegistry.store(me, propertyName, value);
      }
      else
      {
         String value = xmlContainerProperty.getAttribute("value",me
            .getModelPropertyAsString(propertyName));
         me.setModelPropertyAsString(propertyName, value);
      }
   }
   
   //==========================================================================

   @Override
   protected void resetValue(ModelElement3 me, String propertyName,
      XmlElement xmlContainerProperty, DiagramContext diagramContext)
   {
      // Only reference properties are touched. The raw string from the attribute, or the current
      // value if the attribute is absent, is replaced by what resolveModelValue returns.
      if (TextValueConverter.isReferenceProperty(me, propertyName))
      {
         String value = xmlContainerProperty.getAttribute("value",me
            .getModelPropertyAsString(propertyName));
         me.setModelPropertyAsString(propertyName, TextValueConverter.resolveModelValue(me, 
            propertyName, value, diagramContext));
      }
   }

   //==========================================================================
}
