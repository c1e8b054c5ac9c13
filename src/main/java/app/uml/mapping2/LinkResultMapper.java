/*
 * Creates a "BPLinkResult" element, cast to LinkResult, from its XML with its name, link ID and
 * extension properties. resolveReferences, run after creation, sets the "processRef" property from
 * an idref lookup and then applies the extension properties.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.xmi.property.PropertyExporter;
import app.xmi.util.XmiUtil;
import app.model.Declarable;
import app.model.LinkResult;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import io.uml.xmi.XmiTagNames;
import xmi.model2.XmiPropertyIo;

public class LinkResultMapper extends AbstractElementMapper implements Declarable, XmiTagNames {

    @Override
    protected void prepare(XmlElement documentModel, DiagramContext context) {
    }

    @Override
    protected ModelElement3 createCore(XmlElement elementModel, ModelElement3 parent, ModelProperty property, DiagramContext context) {
        LinkResult result = (LinkResult) createForHandle(elementModel, "BPLinkResult", XmiPropertyIo.readAnchorName(elementModel, context), context, parent, property, this);
        XmiPropertyIo.importName(elementModel, result, context);
        XmlElement modelExtension = XmiUtil.getExtension(elementModel);
        if (modelExtension != null) {
            // Only the first linkId child is read, and its value attribute becomes the link ID. A
            // missing child or attribute leaves the link ID untouched.
            XmlElement idChild = modelExtension.getChild("linkId", 0);
            if (idChild != null) {
                String value = idChild.getAttribute("value", null);
                if (value != null) {
                    result.setLinkId(value);
                }
            }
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
            XmlElement processRefChild= modelExtension.getChild("processRef", 0);
            if (processRefChild != null) {
                String idref= processRefChild.getAttribute("idref", null);
                if (idref != null) {
                    // The idref is resolved through the context's model lookup. The property is
                    // set only when the processRef child carries an idref attribute.
                    resultElement.setModelPropertyAsMetaModelElement("processRef", context.findModel(idref));
                }
            }
        }
        // Properties are applied whether or not a processRef was present, as long as an extension
        // exists.
        if (modelExtension != null) {
            PropertyExporter.applyProperties(elementModel, modelExtension, resultElement, context);
        }
    }
}
