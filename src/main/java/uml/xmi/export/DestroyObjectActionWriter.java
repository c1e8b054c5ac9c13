/*
 * Writes a destroy object action through the recurrence exporter. It then marks in the extension
 * element whether the element's model type is a destroy action or a terminate action.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.RecurrenceExporter;
import app.model.ModelElement3;
import app.xml.XmlElement;
import xmi.model.XmiPropertyWriter;

public class DestroyObjectActionWriter extends RecurrenceExporter {

    public DestroyObjectActionWriter() {
        super("uml:DestroyObjectAction");
    }

    @Override
    protected void exportProperties(ModelElement3 e, XmlElement node, ExportContext context) {
        super.exportProperties(e, node, context);

        String actionType = e.getModelType();
        XmlElement extensionElement = XmiPropertyWriter.getOrCreateExtension(node);

        // Any other model type still gets an extension element, but with no marker child.
        if ("ActionTypeDestroy".equals(actionType)) {
            extensionElement.addChild("destroyAction");
        } else if ("ActionTypeTerminate".equals(actionType)) {
            extensionElement.addChild("terminateAction");
        }
    }
}
