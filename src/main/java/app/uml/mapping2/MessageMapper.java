/*
 * Creates a "BPMessage" element from its XML with its name. It copies the extension's "properties"
 * into the same-named model property through TaskMapper and imports extension properties.
 * resolveReferences, after creation, sets the "from" and "to" references by idref lookups and then
 * applies the extension properties.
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

public class MessageMapper extends AbstractElementMapper implements Declarable, XmiTagNames {

    @Override
    protected void prepare(XmlElement documentModel, DiagramContext context) {
    }

    @Override
    protected ModelElement3 createCore(XmlElement elementModel, ModelElement3 parent, ModelProperty property, DiagramContext context) {
        ModelElement3 message = createForHandle(elementModel, "BPMessage", XmiPropertyIo.readAnchorName(elementModel, context), context, parent, property, this);
        XmiPropertyIo.importName(elementModel, message, context);
        XmlElement modelExtension = XmiUtil.getExtension(elementModel);
        if (modelExtension != null) {
            // The same name, "properties", is used for both the model property and the extension
            // child.
            TaskMapper.copyProperty(message, "properties", modelExtension, "properties", context);
            PropertyExporter.importProperties(elementModel, modelExtension, message, context);
        }
        return message;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
        ModelElement3 messageElement= getElement();
        XmlElement elementModel= getElementModel();
        XmlElement modelExtension= XmiUtil.getExtension(elementModel);
        if (modelExtension != null) {
            // Each end is independent: a missing from child or idref leaves "from" unset but still
            // lets "to" be set.
            XmlElement fromReference= modelExtension.getChild("from", 0);
            if (fromReference != null) {
                String idref= fromReference.getAttribute("idref", null);
                if (idref != null) {
                    // The stored value is whatever the context lookup returns for the idref, with
                    // no type check, unlike the Classifier check in MessageFlowMapper.
                    messageElement.setModelPropertyAsMetaModelElement("from", context.findModel(idref));
                }
            }
            XmlElement toReference= modelExtension.getChild("to", 0);
            if (toReference != null) {
                String idref= toReference.getAttribute("idref", null);
                if (idref != null) {
                    messageElement.setModelPropertyAsMetaModelElement("to", context.findModel(idref));
                }
            }
        }
        // Applied after both references, under the same extension check.
        if (modelExtension != null) {
            PropertyExporter.applyProperties(elementModel, modelExtension, messageElement, context);
        }
    }
}
