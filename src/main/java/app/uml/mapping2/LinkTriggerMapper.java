/*
 * Creates a "BPLinkTrigger" element, cast to LinkTrigger, from its XML, taking its name, link ID
 * and extension properties. resolveReferences later fills the "processRef" property from an idref
 * and applies the extension properties. It follows the same steps as LinkResultMapper, differing
 * only in the type string and the cast.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.xmi.property.PropertyExporter;
import app.xmi.util.XmiUtil;
import app.model.Declarable;
import app.model.LinkTrigger;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import io.uml.xmi.XmiTagNames;
import xmi.model2.XmiPropertyIo;

public class LinkTriggerMapper extends AbstractElementMapper implements Declarable, XmiTagNames {

    @Override
    protected void prepare(XmlElement documentModel, DiagramContext context) {
    }

    @Override
    protected ModelElement3 createCore(XmlElement elementModel, ModelElement3 parent, ModelProperty property, DiagramContext context) {
        LinkTrigger trigger = (LinkTrigger) createForHandle(elementModel, "BPLinkTrigger", XmiPropertyIo.readAnchorName(elementModel, context), context, parent, property, this);
        XmiPropertyIo.importName(elementModel, trigger, context);
        XmlElement modelExtension = XmiUtil.getExtension(elementModel);
        if (modelExtension != null) {
            // The link ID comes from the value attribute of the first linkId child; without it the
            // trigger's link ID is not set.
            XmlElement idChild = modelExtension.getChild("linkId", 0);
            if (idChild != null) {
                String value = idChild.getAttribute("value", null);
                if (value != null) {
                    trigger.setLinkId(value);
                }
            }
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
            XmlElement processRefChild= modelExtension.getChild("processRef", 0);
            if (processRefChild != null) {
                String idref= processRefChild.getAttribute("idref", null);
                if (idref != null) {
                    // The lookup by idref happens here rather than in createCore, and the property
                    // is only touched when an idref attribute is present.
                    triggerElement.setModelPropertyAsMetaModelElement("processRef", context.findModel(idref));
                }
            }
        }
        // Applied after the processRef step, under the same extension check.
        if (modelExtension != null) {
            PropertyExporter.applyProperties(elementModel, modelExtension, triggerElement, context);
        }
    }
}
