/*
 * Creates a "BPMIFlowConditionComplex" element from its XML and copies its condition text plus
 * extension properties. It then applies the extension properties again in resolveReferences once
 * creation is done. The result of createForHandle is cast to ComplexCondition, so the type string
 * must produce that class.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.xmi.property.PropertyExporter;
import app.xmi.util.XmiUtil;
import app.model.ComplexCondition;
import app.model.Declarable;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import io.uml.xmi.XmiTagNames;
import xmi.model2.XmiPropertyIo;

public class ComplexConditionMapper extends AbstractElementMapper implements Declarable, XmiTagNames {

    @Override
    protected void prepare(XmlElement documentModel, DiagramContext context) {
    }

    @Override
    protected ModelElement3 createCore(XmlElement elementModel, ModelElement3 parent, ModelProperty property, DiagramContext context) {
        ComplexCondition condition = (ComplexCondition) createForHandle(elementModel, "BPMIFlowConditionComplex", XmiPropertyIo.readAnchorName(elementModel, context), context, parent, property, this);
        XmiPropertyIo.importName(elementModel, condition, context);
        XmlElement modelExtension = XmiUtil.getExtension(elementModel);
        if (modelExtension != null) {
            // Only the first condition child counts, and its value attribute is stored as the
            // condition text. A missing child or attribute leaves the condition as created.
            XmlElement conditionChild= modelExtension.getChild("condition", 0);
            if (conditionChild != null) {
                String value= conditionChild.getAttribute("value", null);
                if (value != null) {
                    condition.setCondition(value);
                }
            }
            PropertyExporter.importProperties(elementModel, modelExtension, condition, context);
        }
        return condition;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
        XmlElement elementModel= getElementModel();
        ModelElement3 conditionElement= getElement();
        XmlElement modelExtension= XmiUtil.getExtension(elementModel);
        // Nothing is applied when the element has no extension child.
        if (modelExtension != null) {
            PropertyExporter.applyProperties(elementModel, modelExtension, conditionElement, context);
        }
    }
}
