/*
 * Writes an action element as type "uml:Action". The RecurrenceExporter base writes its properties
 * first, and then a marker child chosen by the model type is added to the XMI extension. A plain
 * Action also nests its "actionType" composite. An uninterpreted action gets only its marker. A
 * sequence action nests each child element under a node named by that child's id.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.RecurrenceExporter;
import app.model.ModelElement3;
import app.xml.XmlElement;
import xmi.model.XmiPropertyWriter;

public class ActionWriter extends RecurrenceExporter {
    public ActionWriter() {
        super("uml:Action");
    }

    @Override
    protected void exportProperties(ModelElement3 element, XmlElement uel, ExportContext context) {
        // Called first, so the extension children below are added after whatever the base class
        // writes.
        super.exportProperties(element, uel, context);
        XmlElement extensionElement = XmiPropertyWriter.getOrCreateExtension(uel);
        String xName = element.getModelType();
        if ("Action".equals(xName)) {
            xName = "action";
            extensionElement.addChild(xName);
            // Only the plain Action case looks at the "actionType" composite, and nothing is
            // nested when it is null.
            ModelElement3 actionComposite = element.getModelPropertyAsCompositeMetaModelElement("actionType");
            if (actionComposite != null) {
                XmlElement subExtensionElement = extensionElement.addChild("actionType");
                super.exportNestedElement(actionComposite, subExtensionElement, context);
            }
        } else if ("ActionTypeUninterpreted".equals(xName)) {
            xName = "uninterpretedAction";
            extensionElement.addChild(xName);
        } else if ("ActionTypeSequence".equals(xName)) {
            xName = "sequenceAction";
            extensionElement.addChild(xName);
            int count;
            ModelElement3[] children = context.getAllChildren(element);
            // A null child array counts as empty, so a sequence with no children gets only its
            // "sequenceAction" marker.
            count = children == null ? 0 : children.length;
            if (count > 0) {
                XmlElement subExtensionElement;
                for (int i = 0; i < count; ++i) {
                    ModelElement3 child = children[i];
                    subExtensionElement = extensionElement.addChild(context.getIdOf(child));
                    super.exportNestedElement(child, subExtensionElement, context);
                }
            }
        }
    }
}
