/*
 * Creates a condition element of type "BPMIFlowConditionAll" from its XML, reading its anchor name
 * and name. It copies extension properties in two steps: importProperties while the element is
 * built, and applyProperties in resolveReferences after creation.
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

public class AllConditionMapper extends AbstractElementMapper implements Declarable, XmiTagNames {

    /**
     * prepare is empty, so nothing is resolved ahead of createCore.
     */
    @Override
    protected void prepare(XmlElement documentModel, DiagramContext context) {
    }

    @Override
    protected ModelElement3 createCore(XmlElement elementModel, ModelElement3 parent, ModelProperty property, DiagramContext context) {
        ModelElement3 condition = createForHandle(elementModel, "BPMIFlowConditionAll", XmiPropertyIo.readAnchorName(elementModel, context), context, parent, property, this);
        XmiPropertyIo.importName(elementModel, condition, context);
        // Extension properties are only read when the element has an extension child; otherwise
        // only the name is imported.
        XmlElement modelExtension = XmiUtil.getExtension(elementModel);
        if (modelExtension != null) {
            PropertyExporter.importProperties(elementModel, modelExtension, condition, context);
        }
        return condition;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
        XmlElement elementModel= getElementModel();
        ModelElement3 conditionElement= getElement();
        // Without an extension child nothing is applied, matching the check in createCore.
        XmlElement modelExtension= XmiUtil.getExtension(elementModel);
        if (modelExtension != null) {
            PropertyExporter.applyProperties(elementModel, modelExtension, conditionElement, context);
        }
    }
}
