/*
 * Creates a "BPMIOrderingParallel" element, cast to ParallelMultiInstance, from its XML with its
 * name, a nested flow condition built through the repository, and extension properties.
 * resolveReferences applies the extension properties again after creation. The nested lookup
 * mirrors the ordering lookup in MultiInstanceLoopMapper.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.mapping2.AbstractElementMapper;
import app.xmi.property.PropertyExporter;
import app.xmi.util.XmiUtil;
import app.model.Declarable;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ParallelMultiInstance;
import app.xml.XmlElement;
import io.uml.xmi.XmiTagNames;
import xmi.model2.XmiPropertyIo;

public class ParallelOrderingMapper extends AbstractElementMapper implements Declarable, XmiTagNames {

    @Override
    protected void prepare(XmlElement documentModel, DiagramContext context) {
    }

    @Override
    protected ModelElement3 createCore(XmlElement elementModel, ModelElement3 parent, ModelProperty property, DiagramContext context) {
        ParallelMultiInstance parallelMultiInstance = (ParallelMultiInstance) createForHandle(elementModel, "BPMIOrderingParallel", XmiPropertyIo.readAnchorName(elementModel, context), context, parent, property, this);
        XmiPropertyIo.importName(elementModel, parallelMultiInstance, context);
        XmlElement modelExtension = XmiUtil.getExtension(elementModel);
        if (modelExtension != null) {
            XmlElement conditionModel= modelExtension.getChild("flowCondition", 0);
            if (conditionModel != null) {
                // The flow condition is looked for first as an ownedMember child of flowCondition
                // and then as a packagedElement child; only the first match is built.
                XmlElement childModel= conditionModel.getChild("ownedMember", 0);
                if (childModel == null) {
                    childModel= conditionModel.getChild("packagedElement", 0);
                }
                if (childModel != null) {
                    // The nested element gets no owner here but is tied to the "flowCondition"
                    // property. setFlowCondition runs only when the builder returned an element.
                    ElementBuilder test= context.getRepository().resolveOwnedElement(childModel, null, parallelMultiInstance.getModelPropertyByName("flowCondition"), context);
                    if (test != null) {
                        if (test.getElement() != null) {
                            parallelMultiInstance.setFlowCondition(test.getElement());
                        }
                    }
                }
            }
            // Runs after the flow condition is attached, and even when none was found.
            PropertyExporter.importProperties(elementModel, modelExtension, parallelMultiInstance, context);
        }
        return parallelMultiInstance;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
        XmlElement elementModel= getElementModel();
        ModelElement3 orderingElement= getElement();
        XmlElement modelExtension= XmiUtil.getExtension(elementModel);
        if (modelExtension != null) {
            // If there is no extension child, no properties are applied.
            PropertyExporter.applyProperties(elementModel, modelExtension, orderingElement, context);
        }
    }
}
