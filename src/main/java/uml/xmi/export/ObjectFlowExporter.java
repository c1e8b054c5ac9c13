/*
 * Exports flow edges as uml:ObjectFlow, building on the transition export and adding extra data
 * chosen by the element's model type. The parent's properties are written first. An
 * ActivityObjectFlow then gets an activityObjectFlow marker in the extension, its multicast and
 * multireceive flags, and idref children for its selection and transformation links. An ObjectFlow
 * gets an objectFlow marker plus nested trigger and effect elements inside the extension. Any
 * other model type gets only the parent's output.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.TransitionExporter;
import app.model.ModelElement3;
import xmi.model2.XmiPropertyIo;
import xmi.model.XmiPropertyWriter;
import app.xml.XmlElement;

public class ObjectFlowExporter extends TransitionExporter {

    public ObjectFlowExporter() {
        super("uml:ObjectFlow");
    }

    @Override
    protected void exportProperties(ModelElement3 element, XmlElement xml, ExportContext context) {
        // Runs first so the transition's common attributes are on the element before the
        // type-specific children are added.
        super.exportProperties(element, xml, context);
        String type = element.getModelType();
        if ("ActivityObjectFlow".equals(type)) {
            XmlElement extension = XmiPropertyWriter.getOrCreateExtension(xml);
            extension.addChild("activityObjectFlow");
            XmiPropertyIo.exportBoolean(element, xml, "multicast", "isMulticast");
            XmiPropertyIo.exportBoolean(element, xml, "multireceive", "isMultireceive");
            // Selection and transformation are references, so only the linked element's id is
            // written, and each child is added only when its link is set.
            ModelElement3 link = element.getModelPropertyAsMetaModelElement("selection");
            if (link != null) {
                XmlElement selection = xml.addChild("selection");
                selection.setAttribute("xmi:idref", context.getElementId(link));
            }
            link = element.getModelPropertyAsMetaModelElement("transformation");
            if (link != null) {
                XmlElement transformation = xml.addChild("transformation");
                transformation.setAttribute("xmi:idref", context.getElementId(link));
            }
        } else if ("ObjectFlow".equals(type)) {
            XmlElement extension = XmiPropertyWriter.getOrCreateExtension(xml);
            extension.addChild("objectFlow");
            // Trigger and effect are composite (owned) elements, so they are exported in full
            // under the extension rather than by id.
            ModelElement3 trigger = element.getModelPropertyAsCompositeMetaModelElement("trigger");
            if (trigger != null) {
                super.exportNestedElement(trigger, extension.addChild("trigger"), context);
            }
            ModelElement3 effect = element.getModelPropertyAsCompositeMetaModelElement("effect");
            if (effect != null) {
                super.exportNestedElement(effect, extension.addChild("effect"), context);
            }
        }
    }
}
