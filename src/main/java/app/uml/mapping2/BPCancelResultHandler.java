/*
 * Creates a BPCancelResult element with its name and imports its extension properties, then
 * applies those properties in the reference pass. Without an extension, only the name is set and
 * the second pass does nothing.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.xmi.property.PropertyExporter;
import app.xmi.util.XmiUtil;
import app.model.CancelResult;
import app.model.Declarable;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import io.uml.xmi.XmiTagNames;
import xmi.model2.XmiPropertyIo;

public class BPCancelResultHandler extends AbstractElementMapper implements Declarable, XmiTagNames {

   @Override
   protected void prepare(XmlElement handle, DiagramContext dc) {
   }

   @Override
   protected ModelElement3 createCore(XmlElement handle, ModelElement3 owner, ModelProperty prop, DiagramContext dc) {
      CancelResult cancelResult = (CancelResult)createForHandle(handle, "BPCancelResult", XmiPropertyIo.readAnchorName(handle, dc), dc, owner, prop, this);

      XmiPropertyIo.importName(handle, cancelResult, dc);

      final XmlElement exl = XmiUtil.getExtension(handle);
      if (exl != null) {
         PropertyExporter.importProperties(handle, exl, cancelResult, dc);
      }
      return cancelResult;
   }

   @Override
   protected void resolveReferences(DiagramContext dc) {
      final ModelElement3 element = super.getElement();
      final XmlElement handle = super.getHandle();

      // The extension is read again from the stored handle because this pass runs separately from
      // createCore.
      final XmlElement exl = XmiUtil.getExtension(handle);
      if (exl != null) {
         PropertyExporter.applyProperties(handle, exl, element, dc);
      }
   }
}
