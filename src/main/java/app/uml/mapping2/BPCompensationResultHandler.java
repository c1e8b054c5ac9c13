/*
 * Creates a BPCompensationResult element with its name and extension properties. In the reference
 * pass it links the activity named by the extension and then applies the properties.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.xmi.property.PropertyExporter;
import app.xmi.util.XmiUtil;
import app.model.Declarable;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import io.uml.xmi.XmiTagNames;
import xmi.model2.XmiPropertyIo;

public class BPCompensationResultHandler extends AbstractElementMapper implements Declarable, XmiTagNames {

   @Override
   protected void prepare(XmlElement handle, DiagramContext dc) {
   }

   @Override
   protected ModelElement3 createCore(XmlElement handle, ModelElement3 owner, ModelProperty prop, DiagramContext dc) {
      ModelElement3 compensationResult = createForHandle(handle, "BPCompensationResult", XmiPropertyIo.readAnchorName(handle, dc), dc, owner, prop, this);

      XmiPropertyIo.importName(handle, compensationResult, dc);

      final XmlElement exl = XmiUtil.getExtension(handle);
      if (exl != null) {
         PropertyExporter.importProperties(handle, exl, compensationResult, dc);
      }
      return compensationResult;
   }

   @Override
   protected void resolveReferences(DiagramContext dc) {
      final ModelElement3 element = super.getElement();
      final XmlElement handle = super.getHandle();

      final XmlElement exl = XmiUtil.getExtension(handle);
      if (exl != null) {
         // The activity child's idref is looked up, and the result is stored as the activity
         // property without a null check. An unknown id therefore passes on whatever findModel
         // returns.
         XmlElement el = exl.getChild("activity", 0);
         if (el != null) {
            String idref = el.getAttribute("idref", (String)null);
            if (idref != null) {
               element.setModelPropertyAsMetaModelElement("activity", dc.findModel(idref));
            }
         }
      }

      // Properties are applied after the activity is set, and only when an extension exists.
      if (exl != null) {
         PropertyExporter.applyProperties(handle, exl, element, dc);
      }
   }
}
