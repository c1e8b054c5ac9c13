/*
 * Imports a "Satisfy" relationship between two classifiers. The ends are given as "from" and "to"
 * idrefs in the block's extension. getDisplayName and getLabel return those raw ids for naming.
 * resolveReferences turns them into classifiers, sets them as source and target, and if either end
 * is missing it records an ImportError and deletes the relationship.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.diagram12.NameResolver;
import app.report.ImportError;
import app.mapping2.AbstractElementMapper;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.Relationship2;
import app.model.RequirementSupport;
import xmi.model2.XmiPropertyIo;
import io.uml.xmi.XmiTagNames;
import app.xmi.util.XmiUtil;
import app.xml.XmlElement;

public class SatisfyHandler extends AbstractElementMapper implements RequirementSupport, XmiTagNames, NameResolver {
   /**
    * Returns the unresolved idref of the extension's "from" child. It is null when the extension,
    * the child or the attribute is absent.
    */
   public String getDisplayName(XmlElement block, DiagramContext context) {
      String id = null;
      final XmlElement ext = XmiUtil.getExtension(block);
      if (ext != null) {
         final XmlElement fromHandle = ext.getChild("from", 0);
         if (fromHandle != null) {
            id = fromHandle.getAttribute("idref", (String) null);
         }
      }
      return id;
   }

   /**
    * Returns the idref of the extension's "to" child in the same way as getDisplayName, with null
    * for any missing piece.
    */
   public String getLabel(XmlElement block, DiagramContext context) {
      String id = null;
      final XmlElement ext = XmiUtil.getExtension(block);
      if (ext != null) {
         final XmlElement toHandle = ext.getChild("to", 0);
         if (toHandle != null) {
            id = toHandle.getAttribute("idref", (String) null);
         }
      }
      return id;
   }

   @Override
   protected void prepare(XmlElement block, DiagramContext context) {
   }

   @Override
   protected ModelElement3 createCore(
      XmlElement block, ModelElement3 owner, ModelProperty link, DiagramContext context) {
      final ModelElement3 ut =
         createForHandle(block, "Satisfy", XmiPropertyIo.readAnchorName(block, context), context, owner, link, this);
      XmiPropertyIo.importName(block, ut, context);
      return ut;
   }

   @Override
   protected void resolveReferences(DiagramContext transientModel) {
      // This assumes the element built by createCore is a Relationship2.
      final Relationship2 ared = (Relationship2) getElement();
      final XmlElement element = getHandle();

      Classifier startHandle = null;
      Classifier endHandle = null;

      // Get the extension
      final XmlElement ext = XmiUtil.getExtension(element);
      if (ext != null) {
         // Get the start/source classifier.
         XmlElement handle = ext.getChild("from", 0);
         if (handle != null) {
            String id = handle.getAttribute("idref",
              (String) null);
            if (id != null) {
               ModelElement3 e = transientModel.findModel(id);
               // An id that resolves to something other than a Classifier leaves this end null,
               // the same as a missing id.
               if (e instanceof Classifier) {
                  startHandle = (Classifier) e;
               }
            }
         }

         // Get the end/destination classifier
         handle = ext.getChild("to", 0);
         if (handle != null) {
            String id = handle.getAttribute("idref", (String) null);
            if (id != null) {
               ModelElement3 e = transientModel.findModel(id);
               if (e instanceof Classifier) {
                  endHandle = (Classifier) e;
               }
            }
         }
      }

      // Set both ends of the relationship.
      ared.setSource(startHandle);
      // Both ends are assigned even when null, so any earlier ends are cleared for unresolved
      // references.
      ared.setTarget(endHandle);

      // Example: "from" resolves to a classifier but "to" has no idref, so the target stays null,
      // an error is recorded and the relationship is deleted.
      if (ared.getSource() == null || ared.getTarget() == null) {
         // The error is built from the relationship and its XML block before delete is called.
         transientModel.addError(new ImportError(ared,
            transientModel.getProject().getModelFactory(), element));
         // This element will get deleted
         ared.delete(null);
      }
   }

}
