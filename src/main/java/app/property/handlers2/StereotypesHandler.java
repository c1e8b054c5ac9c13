/*
 * Handles a property holding a collection of stereotypes. Export writes one modelRef child per
 * stereotype, choosing its value by the writer name's string order: a built stereotype id, the
 * stereotype name, or the exported element id. Import resolves each modelRef value in resetValue.
 * An id with no matching element can still become a stereotype through a TypeFilter found by name,
 * and the Case Story and Context stereotypes are never added to a UseCase3.
 */
package app.property.handlers2;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.diagram12.TypeFilter;
import app.xmi.export.ExportContext;
import uml.xmi.export.StereotypeHandler;
import app.comment.CommentHelper;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelProperty;
import app.model.StereotypeProperty;
import app.model.UseCase3;
import app.xml.XmlElement;

public class StereotypesHandler extends PropertyHandler
{
   //==========================================================================

   public StereotypesHandler()
   {
      super("stereotypes");
   }

   //==========================================================================

   @Override
   protected void writeValue(ModelElement3 me, String propertyName,
      XmlElement xmlContainerProperty, ExportContext exportContext)
   {
      ModelElementCollection stereotypeCollection =
         me.getModelPropertyAsMetaModelElementCollection(propertyName);
      if (stereotypeCollection != null)
      {
         ModelElement3[] stereotypes = stereotypeCollection
            .toMetaModelElementArray();
         // A null array from toMetaModelElementArray is treated as empty, so nothing is written.
         int length = stereotypes == null ? 0 : stereotypes.length;
         if (length > 0)
         {
            // These are plain string comparisons of the writer name, not numeric ones. Example:
            // "2.1" sorts after "2" and sets isAfterVersion2, while "10" sorts before "2" and does
            // not. Only exactly "1.0" sets isVersion1_0, and "2" itself sets neither flag and
            // falls through to the element id.
            boolean isAfterVersion2 = "2".compareTo(exportContext.getExporter().getWriter()
               .getName23()) < 0;
            boolean isVersion1_0 = "1.0".compareTo(exportContext.getExporter()
               .getWriter().getName23()) == 0;
            for (int idx = 0; idx < length; idx++)
            {
               ModelElement3 stereotype = stereotypes[idx];
               // A modelRef child is fetched for every stereotype; the three branches differ only
               // in what goes into its value attribute.
               XmlElement ref = xmlContainerProperty.getChild("modelRef");
               if (isAfterVersion2)
               {
                  ref.setAttribute("value", StereotypeHandler
                     .buildStereotypeId(stereotype));
               }
               else if (isVersion1_0)
               {
                  // v1 only
                  ref.setAttribute("value", CommentHelper
                     .getName(stereotype));
               }
               else
               {
                  ref.setAttribute("value", exportContext.getElementId(stereotype));
               }
            }
         }
      }
   }

   //==========================================================================

   @Override
   protected boolean hasValue(ModelElement3 me, String propertyName)
   {
      // Uses the single-argument collection lookup, as writeValue and resetValue do. An empty
      // collection counts as no value.
      ModelElementCollection stereotypeCollection =
         me.getModelPropertyAsMetaModelElementCollection(propertyName);
      return stereotypeCollection != null
         && stereotypeCollection.metaModelElementCount() > 0;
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
      ModelElementCollection referenceCollection = me
         .getModelPropertyAsMetaModelElementCollection(propertyName);
      if (referenceCollection != null)
      {
         Iterator iter = xmlContainerProperty.getChildren("modelRef");
         while (iter.hasNext())
         {
            XmlElement xmlReferenceItem = (XmlElement)iter.next();
            String id = xmlReferenceItem.getAttribute("value", (String)null);
            if (id != null)
            {
               ModelElement3 ref = diagramContext.findModel(id);
               // A value that is not a known element id is retried as an element name. Only a
               // TypeFilter with a non-empty key can supply a stereotype.
               if (ref == null)
               {
                  ElementBuilder builder = diagramContext.findElementByName(id);
                  if (builder instanceof TypeFilter)
                  {
                     String key = ((TypeFilter)builder).getKey();
                     // The key check rejects Case Story and Context only when the owner is a
                     // UseCase3; for any other owner, every non-empty key passes.
                     if (key != null && key.length() > 0
                        && (((key.equals("Case Story") || key.equals("Context"))
                           && (me instanceof UseCase3))
                        == false))
                     {
                        ModelProperty cp = me.getModelPropertyByName(propertyName);
                        // Only a StereotypeProperty can create the stereotype. For any other
                        // property type ref stays null and the id is skipped.
                        if (cp instanceof StereotypeProperty)
                        {
                           ref = ((StereotypeProperty)cp).findOrCreateStereotype(key,
                              diagramContext.getProject().getModelRoot());
                           // The resolved stereotype is registered under the same id, so later
                           // lookups find it directly. This happens even when findOrCreateStereotype
                           // returns null.
                           diagramContext.getRepository().putModel(id, ref, diagramContext);
                        }
                     }
                  }
               }
               if (ref != null)
               {
                  String name = ref.getName();
                  // Repeats the use-case exclusion for stereotypes found directly by id, since
                  // those bypass the key test above.
                  if ((name.equals("Case Story") || name.equals("Context"))
                     && me instanceof UseCase3)
                  {
                     // these stereotypes are not added to use cases
                     continue;
                  }
                  referenceCollection.addMetaModelElement(ref);
               }
            }
         }
      }
   }

   //==========================================================================
}
