/*
 * Creates a "BPLoopMultiInstance" element, cast to MultiInstanceLoop, from its XML. Besides its
 * name, it builds the nested ordering element through the repository and attaches it. It also
 * reads the loop condition, loop counter and extension properties. resolveReferences applies the
 * extension properties again after creation.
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
import app.model.MultiInstanceLoop;
import app.xml.XmlElement;
import io.uml.xmi.XmiTagNames;
import xmi.model2.XmiPropertyIo;

public class MultiInstanceLoopMapper extends AbstractElementMapper implements Declarable, XmiTagNames {

    @Override
    protected void prepare(XmlElement documentModel, DiagramContext context) {
    }

    @Override
    protected ModelElement3 createCore(XmlElement elementModel, ModelElement3 parent, ModelProperty property, DiagramContext context) {
        MultiInstanceLoop loop = (MultiInstanceLoop) createForHandle(elementModel, "BPLoopMultiInstance", XmiPropertyIo.readAnchorName(elementModel, context), context, parent, property, this);
        XmiPropertyIo.importName(elementModel, loop, context);
        XmlElement modelExtension = XmiUtil.getExtension(elementModel);
        if (modelExtension != null) {
            XmlElement orderingModel= modelExtension.getChild("ordering", 0);
            if (orderingModel != null) {
                // The nested ordering may appear as an ownedMember or a packagedElement child.
                // ownedMember wins when both exist, and only the first of each is tried.
                XmlElement childModel= orderingModel.getChild("ownedMember", 0);
                if (childModel == null) {
                    childModel= orderingModel.getChild("packagedElement", 0);
                }
                if (childModel != null) {
                    // The nested element is resolved with a null owner but with the loop's
                    // "ordering" property. It is attached through setOrdering only if the builder
                    // produced an element; otherwise the ordering stays unset.
                    ElementBuilder test= context.getRepository().resolveOwnedElement(childModel, null, loop.getModelPropertyByName("ordering"), context);
                    if (test != null) {
                        if (test.getElement() != null) {
                            loop.setOrdering(test.getElement());
                        }
                    }
                }
            }
            XmlElement conditionChild= modelExtension.getChild("loopCondition", 0);
            if (conditionChild != null) {
                // A loopCondition child without a value attribute leaves the condition unchanged.
                String value= conditionChild.getAttribute("value", null);
                if (value != null) {
                    loop.setLoopCondition(value);
                }
            }
            XmlElement counterChild= modelExtension.getChild("loopCounter", 0);
            if (counterChild != null) {
                // If the loopCounter child has no value, getIntAttribute falls back to the loop's
                // default counter, so the counter is set to that default rather than left alone.
                loop.setLoopCounter(counterChild.getIntAttribute("value", loop.getDefaultLoopCounter()));
            }
            PropertyExporter.importProperties(elementModel, modelExtension, loop, context);
       }
        return loop;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
        XmlElement elementModel= getElementModel();
        ModelElement3 loopElement= getElement();
        XmlElement modelExtension= XmiUtil.getExtension(elementModel);
        if (modelExtension != null) {
            PropertyExporter.applyProperties(elementModel, modelExtension, loopElement, context);
        }
    }
}
