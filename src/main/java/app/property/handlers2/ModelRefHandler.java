/*
 * Handles single model references. Export writes the referenced element's id into a modelRef
 * attribute when the reference is set. Import does nothing in readValue; resetValue looks the id
 * up in the diagram context. A ViewColumn found under a viewColumn property of a column owner is
 * added to the owner's columns; any other found element replaces the property value.
 */
package app.property.handlers2;

import app.diagram12.DiagramContext;
import app.xmi.export.ExportContext;
import app.model.ColumnOwner;
import app.model.ColumnOwner2;
import app.model.ModelElement3;
import app.model.ViewColumn;
import app.xml.XmlElement;

public class ModelRefHandler extends PropertyHandler
{
   //==========================================================================

   public ModelRefHandler()
   {
      super("modelRef");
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
      // Uses the same null test as writeValue, so writeValue writes exactly when this returns
      // true.
      return me.getModelPropertyAsMetaModelElement(propertyName) != null;
   }
   
   //==========================================================================

   @Override
   protected void readValue(ModelElement3 me, String propertyName, 
      XmlElement xmlContainerProperty, DiagramContext diagramContext)
   {
      // The reference is resolved later in resetValue
   }

   //==========================================================================

   @Override
   protected void resetValue(ModelElement3 me, String propertyName,
      XmlElement xmlContainerProperty, DiagramContext diagramContext)
   {
      if (xmlContainerProperty.hasAttribute("modelRef"))
      {
         ModelElement3 ref = diagramContext.findModel(
            xmlContainerProperty.getAttribute("modelRef",(String)null));
         // An id that finds no element leaves the property as it was; nothing is cleared.
         if (ref != null)
         {
            // ColumnOwner is tested before ColumnOwner2, so an element implementing both gets the
            // column through ColumnOwner.addColumn only.
            if (me instanceof ColumnOwner && "viewColumn"
               .equals(propertyName) && ref instanceof ViewColumn)
            {
               ((ColumnOwner)me).addColumn((ViewColumn)ref);
            }
            else if (me instanceof ColumnOwner2
               && "viewColumn".equals(propertyName) && (ref instanceof ViewColumn))
            {
               ((ColumnOwner2)me).addColumn((ViewColumn)ref);
            }
            else
            {
               // Also reached for a viewColumn property whose target is not a ViewColumn; that
               // target is then stored as a plain reference.
               me.setModelPropertyAsMetaModelElement(propertyName, ref);
            }
         }
      }
   }

   //==========================================================================
}
