/*
 * Imports a requirement model element. createCore creates a "RequirementModel" element and imports
 * its name. resolveReferences then reads the idref of the extension's "model" child and stores the
 * element found for that id in the "model" property. prepare does nothing.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.RequirementSupport;
import xmi.model2.XmiPropertyIo;
import io.uml.xmi.XmiTagNames;
import app.xmi.util.XmiUtil;
import app.xml.XmlElement;

public class RequirementModelHandler extends AbstractElementMapper implements RequirementSupport, XmiTagNames {
   @Override
   protected void prepare(XmlElement block, DiagramContext context) {
   }

   @Override
   protected ModelElement3 createCore(
      XmlElement block, ModelElement3 owner, ModelProperty link, DiagramContext context) {
      final ModelElement3 ut =
         createForHandle(block, "RequirementModel",
            XmiPropertyIo.readAnchorName(block, context), context,  owner, link, this);
      XmiPropertyIo.importName(block, ut, context);
      return ut;
   }

   @Override
   protected void resolveReferences(DiagramContext context) {
      // All lookups run against elements already registered in the context, which is why the link
      // is set here and not in createCore.
      ModelElement3 element = getElement();
      final XmlElement handle = getHandle();
      final XmlElement ext = XmiUtil.getExtension(handle);
      if (ext != null) {
         final XmlElement modelHandle = ext.getChild("model", 0);
         if (modelHandle != null) {
            final String id = modelHandle.getAttribute("idref", (String) null);
            // If the extension, the model child or its idref is missing, the "model" property is
            // left unchanged.
            if (id != null) {
               // The result of findModel is stored without a check, so an id that does not resolve
               // passes on whatever findModel returns.
               element.setModelPropertyAsMetaModelElement("model",
                  context.findModel(id));
            }
         }
      }
   }

}
