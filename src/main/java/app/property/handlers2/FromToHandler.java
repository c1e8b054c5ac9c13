/*
 * Handles the fromTo property kind, a single reference from a relationship to one of its end
 * classifiers. Export writes the referenced element's id under modelRef. On import, readValue does
 * nothing; resetValue looks that id up in the diagram context and sets either the to end or the
 * from end.
 */
package app.property.handlers2;

import app.diagram12.DiagramContext;
import app.xmi.export.ExportContext;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.Relationship2;
import app.xml.XmlElement;

public class FromToHandler extends PropertyHandler
{
   //==========================================================================

   public FromToHandler()
   {
      super("fromTo");
   }

   //==========================================================================

   @Override
   protected void writeValue(ModelElement3 me, String propertyName,
      XmlElement xmlContainerProperty, ExportContext exportContext)
   {
      ModelElement3 ref = me.getModelPropertyAsMetaModelElement(propertyName);
      if (ref != null)
      {
         // writeReference receives the owning element as well, together with the attribute name
         // modelRef that resetValue later reads back.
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
            xmlContainerProperty.getAttribute("modelRef", (String)null));
         // A missing id, or a target that is not a Classifier, leaves the relationship unchanged.
         // me is cast to Relationship2 without a check, so this handler must only be bound to
         // relationship properties.
         if (ref instanceof Classifier)
         {
            // Any property name other than to, for example from, sets the from end.
            if (propertyName.equals("to"))
            {
               ((Relationship2)me).setTo((Classifier)ref);
            }
            else
            {
               ((Relationship2)me).setFrom((Classifier)ref);
            }
         }
      }
   }

   //==========================================================================
}
