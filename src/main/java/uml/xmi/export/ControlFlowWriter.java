/*
 * Exports a control flow through the transition exporter, set up with the type "uml:ControlFlow".
 * After the inherited properties, it adds an optional duration constraint inside the extension
 * element.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.TransitionExporter;
import app.model.ModelElement3;
import xmi.model.XmiPropertyWriter;
import app.xml.XmlElement;

public class ControlFlowWriter extends TransitionExporter
{
    public ControlFlowWriter()
    {
        super("uml:ControlFlow");
    }

    @Override
    protected void exportProperties(ModelElement3 element, XmlElement childElement, ExportContext objWriteContext)
    {
        // Inherited transition properties are written first, and the extension content follows
        // them.
        super.exportProperties(element, childElement, objWriteContext);
        ModelElement3 durationConstraint =
                element.getModelPropertyAsCompositeMetaModelElement("durationConstraint");

        // The extension element is looked up or created only when a duration constraint exists, so
        // flows without one get no "durationConstraint" entry.
        if (durationConstraint != null)
        {
            XmlElement extensionElement = XmiPropertyWriter.getOrCreateExtension(childElement);
            super.exportNestedElement(durationConstraint,
                    extensionElement.addChild("durationConstraint"), objWriteContext);
        }

    }

}
