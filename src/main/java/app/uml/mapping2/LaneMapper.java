/*
 * Creates a lane element of type "BPLane" from its XML, cast to ProcessDefinition, with its name,
 * an optional user ID and extension properties. resolveReferences then looks up the lane's parent
 * by idref and adds the lane to it as a child, before applying the extension properties.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.xmi.property.PropertyExporter;
import app.xmi.util.XmiUtil;
import app.model.Declarable;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ProcessDefinition;
import app.xml.XmlElement;
import io.uml.xmi.XmiTagNames;
import xmi.model2.XmiPropertyIo;

public class LaneMapper extends AbstractElementMapper implements Declarable, XmiTagNames {

    @Override
    protected void prepare(XmlElement documentModel, DiagramContext context) {
    }

    @Override
    protected ModelElement3 createCore(XmlElement elementModel, ModelElement3 parent, ModelProperty property, DiagramContext context) {
        
        ProcessDefinition lane = (ProcessDefinition) createForHandle(elementModel, "BPLane", XmiPropertyIo.readAnchorName(elementModel, context), context, parent, property, this);
        XmiPropertyIo.importName(elementModel, lane, context);
        XmlElement modelExtension = XmiUtil.getExtension(elementModel);
        if (modelExtension != null) {
            // The first bpmnId child's value is stored as the "userID" property through the
            // context's listener registry rather than on the lane directly. If there is no value,
            // no property is set.
            XmlElement idChild = modelExtension.getChild("bpmnId", 0);
            if (idChild != null) {
                String value = idChild.getAttribute("value", null);
                if (value != null) {
                    context.listenerRegistry.setProperty(lane, "userID", value);
                }
            }
            PropertyExporter.importProperties(elementModel, modelExtension, lane, context);
        }
        return lane;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
        ModelElement3 lane= getElement();
        XmlElement elementModel= getElementModel();
        XmlElement modelExtension= XmiUtil.getExtension(elementModel);
        if (modelExtension != null) {
            XmlElement parentChild= modelExtension.getChild("parentLane", 0);
            if (parentChild != null) {
                String idref= parentChild.getAttribute("idref", null);
                if (idref != null) {
                    // If the idref names no known element, the lane is not added to any parent
                    // here.
                    ModelElement3 parent= context.findModel(idref);
                    if (parent != null) {
                        parent.addChild(lane);
                    }
                }
            }
        }
        // The extension is checked again so properties are applied whether or not a parent lane
        // was found.
        if (modelExtension != null) {
            PropertyExporter.applyProperties(elementModel, modelExtension, lane, context);
        }
    }
}
