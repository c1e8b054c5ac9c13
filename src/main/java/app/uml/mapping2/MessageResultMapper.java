/*
 * Creates a "BPMessageResult" element from its XML with its name, implementation data read through
 * TaskMapper.mapImplementation, and extension properties. resolveReferences, after creation, sets
 * the "message" reference from an idref and applies the extension properties.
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

public class MessageResultMapper extends AbstractElementMapper implements Declarable, XmiTagNames {

    @Override
    protected void prepare(XmlElement documentModel, DiagramContext context) {
    }

    @Override
    protected ModelElement3 createCore(XmlElement elementModel, ModelElement3 parent, ModelProperty property, DiagramContext context) {
        ModelElement3 result = createForHandle(elementModel, "BPMessageResult", XmiPropertyIo.readAnchorName(elementModel, context), context, parent, property, this);
        XmiPropertyIo.importName(elementModel, result, context);
        XmlElement modelExtension = XmiUtil.getExtension(elementModel);
        if (modelExtension != null) {
            // Implementation data is read from the extension before importProperties runs on the
            // same extension.
            TaskMapper.mapImplementation(result, modelExtension, context);
            PropertyExporter.importProperties(elementModel, modelExtension, result, context);
        }
        return result;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
        ModelElement3 resultElement= getElement();
        XmlElement elementModel= getElementModel();
        XmlElement modelExtension= XmiUtil.getExtension(elementModel);
        if (modelExtension != null) {
            // Only the first message child is read. Without it, or without an idref attribute, the
            // "message" property is not touched.
            XmlElement messageChild= modelExtension.getChild("message", 0);
            if (messageChild != null) {
                String idref= messageChild.getAttribute("idref", null);
                if (idref != null) {
                    resultElement.setModelPropertyAsMetaModelElement("message", context.findModel(idref));
                }
            }
        }
        // Runs whether or not the message reference was set.
        if (modelExtension != null) {
            PropertyExporter.applyProperties(elementModel, modelExtension, resultElement, context);
        }
    }
    
}
