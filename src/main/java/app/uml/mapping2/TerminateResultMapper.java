/*
 * Imports a "BPTerminateResult" element that has no fields of its own: createCore creates it,
 * copies its name and imports its extension properties, and resolveReferences applies those
 * properties. prepare does nothing.
 */
package app.uml.mapping2;

import app.model.Declarable;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.xmi.property.PropertyExporter;
import app.xmi.util.XmiUtil;
import io.uml.xmi.XmiTagNames;
import xmi.model2.XmiPropertyIo;

public class TerminateResultMapper extends AbstractElementMapper implements Declarable, XmiTagNames {
    @Override
    protected void prepare(XmlElement handle,DiagramContext ctx) {}

    @Override
    protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent, ModelProperty memberOfProperty,
            DiagramContext ctx) {
        // No cast is made, so the result is used only through ModelElement3.
        ModelElement3 result = createForHandle(handle,"BPTerminateResult",XmiPropertyIo.readAnchorName(handle,ctx),ctx,parent,memberOfProperty,this);
        XmiPropertyIo.importName(handle,result,ctx);
        XmlElement ext = XmiUtil.getExtension(handle);
        if (ext != null) {
            PropertyExporter.importProperties(handle,ext,result,ctx);
        }
        return result;
    }

    @Override
    protected void resolveReferences(DiagramContext ctx) {
        XmlElement handle = getHandle();
        ModelElement3 modelElement = getElement();
        XmlElement ext = XmiUtil.getExtension(handle);
        // Like the import in createCore, this step is skipped when the handle has no extension.
        if (ext != null) {
            PropertyExporter.applyProperties(handle,ext,modelElement,ctx);
        }
    }
}
