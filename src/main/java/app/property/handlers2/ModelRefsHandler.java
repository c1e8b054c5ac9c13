/*
 * Handles multi-valued model references stored in a ModelElementCollection. Export writes one
 * modelRef child per referenced element, each carrying the element id in a value attribute.
 * readValue is empty; resetValue walks the modelRef children, resolves each id through the diagram
 * context and adds the element either to a typed view container or to the generic collection. The
 * collection is fetched with false on export and in hasValue, and with true on import.
 */
package app.property.handlers2;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.xmi.export.ExportContext;
import app.model.ElementKey;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ViewColumn;
import app.model.ViewElement;
import app.model.ViewTable;
import app.model.ViewWithTables;
import app.xml.XmlElement;

public class ModelRefsHandler extends PropertyHandler
{
   //==========================================================================

   public ModelRefsHandler()
   {
      super("modelRefs");
   }

   //==========================================================================
   
   @Override
   protected void writeValue(ModelElement3 me, String propertyName, XmlElement xmlContainerProperty, ExportContext exportContext)
   {
      ModelElementCollection references = me.getModelPropertyAsMetaModelElementCollection(propertyName, false);
      // An absent or empty collection writes nothing, which is the same case in which hasValue
      // returns false.
      if (references != null && references.metaModelElementCount() > 0)
      {
         ModelElement3[] referenceArray = references.toMetaModelElementArray();
         for (int idx = 0; idx < referenceArray.length; idx++)
         {
            ModelElement3 ref = referenceArray[idx];
            // Each iteration asks the container for a modelRef child and sets its value attribute,
            // which resetValue later reads as the id.
            exportContext.writeReference(ref, xmlContainerProperty.getChild("modelRef"), "value", me);
         }
      }
   }

   
   
   //==========================================================================

   @Override
   protected boolean hasValue(ModelElement3 me, String propertyName)
   {
      ModelElementCollection references = me.getModelPropertyAsMetaModelElementCollection(propertyName, false);
      return references != null && references.metaModelElementCount() > 0;
   }

   //==========================================================================

   @Override
   protected void readValue(ModelElement3 me, String propertyName,
      XmlElement xmlContainerProperty, DiagramContext diagramContext)
   {
      // The references are resolved later in resetValue
   }
   
   //==========================================================================

   @Override
   protected void resetValue(ModelElement3 me, String propertyName,
      XmlElement xmlContainerProperty, DiagramContext diagramContext)
   {
      if (me instanceof ElementKey)
      {
         ElementKey elementKey = (ElementKey)me;
         // Compact element keys skip their shapeLegends and colorLegends references entirely, so
         // those collections keep their current contents.
         if (elementKey.isCompact()
            && ("shapeLegends".equals(propertyName) 
               || "colorLegends".equals(propertyName)))
         {
            return;
         }
      }
      else if (me instanceof ViewElement)
      {
      }
      
      // The true argument differs from export and hasValue, which pass false. Import continues
      // only when a collection comes back.
      ModelElementCollection referenceCollection
         = me.getModelPropertyAsMetaModelElementCollection(
            propertyName, true);
      if (referenceCollection != null)
      {
         Iterator iter = xmlContainerProperty.getChildren("modelRef");
         while (iter.hasNext())
         {
            XmlElement xmlReferenceItem = (XmlElement)iter.next();
            String id = xmlReferenceItem.getAttribute("value", (String)null);
            // modelRef children without a value attribute, or whose id finds no element, are
            // skipped without error.
            if (id != null)
            {
               ModelElement3 ref = diagramContext.findModel(id);
               if (ref != null)
               {
                  // Example: a ViewTable found under viewTables of a ViewWithTables goes through
                  // addTable, and a ViewColumn under viewColumns of a ViewTable goes through
                  // addColumn; neither enters the collection. Every other match is added to the
                  // collection directly.
                  if (me instanceof ViewWithTables
                     && "viewTables".equals(propertyName)
                     && ref instanceof ViewTable)
                  {
                     ((ViewWithTables)me).addTable((ViewTable)ref);
                  }
                  else if (me instanceof ViewTable
                     && "viewColumns".equals(propertyName)
                     && ref instanceof ViewColumn)
                  {
                     ((ViewTable)me).addColumn((ViewColumn)ref);
                  }
                  else
                  {
                     referenceCollection.addMetaModelElement(ref);
                  }
               }
            }
         }
      }
   }

   //==========================================================================
}
