/*
 * Creates a "BPMessageTrigger" element from its XML with its name, implementation data from
 * TaskMapper.mapImplementation and extension properties. In resolveReferences it links the
 * "message" reference by idref and applies the extension properties. Its steps match
 * MessageResultMapper except for the type string.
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

public class MessageTriggerMapper extends AbstractElementMapper implements Declarable, XmiTagNames {

    @Override
    protected void prepare(XmlElement documentModel, DiagramContext context) {
    }

    @Override
    protected ModelElement3 createCore(XmlElement elementModel, ModelElement3 parent, ModelProperty property, DiagramContext context) {
        ModelElement3 trigger = createForHandle(elementModel, "BPMessageTrigger", XmiPropertyIo.readAnchorName(elementModel, context), context, parent, property, this);
        XmiPropertyIo.importName(elementModel, trigger, context);
        XmlElement modelExtension = XmiUtil.getExtension(elementModel);
        if (modelExtension != null) {
            // mapImplementation gets the same extension child that importProperties reads next.
            TaskMapper.mapImplementation(trigger, modelExtension, context);
            PropertyExporter.importProperties(elementModel, modelExtension, trigger, context);
        }
        return trigger;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
        ModelElement3 triggerElement= getElement();
        XmlElement elementModel= getElementModel();
        XmlElement modelExtension= XmiUtil.getExtension(elementModel);
        if (modelExtension != null) {
            XmlElement messageChild= modelExtension.getChild("message", 0);
            if (messageChild != null) {
                String idref= messageChild.getAttribute("idref", null);
                if (idref != null) {
                    // The reference is set to the lookup result as is, and the property changes
                    // only when an idref attribute is present.
                    triggerElement.setModelPropertyAsMetaModelElement("message", context.findModel(idref));
                }
            }
        }
        // Applied last, after the message reference, and only when an extension exists.
        if (modelExtension != null) {
            PropertyExporter.applyProperties(elementModel, modelExtension, triggerElement, context);
        }
    }
    
    
    
    
}
