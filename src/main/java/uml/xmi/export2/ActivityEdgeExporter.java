/*
 * Exports a control flow through the inherited ControlFlowWriter logic unless either end is an
 * ActivityElement2. In that case the edge is disabled and an ImportError is recorded instead. The
 * check runs before any superclass output, so a rejected edge gets no properties from the parent
 * writer.
 */
package uml.xmi.export2;

import app.xmi.export.ExportContext;
import app.report.ImportError;
import app.model.ActivityElement2;
import app.model.ControlFlowElement;
import app.model.ModelElement3;
import app.xml.XmlElement;
import uml.xmi.export.ControlFlowWriter;

public class ActivityEdgeExporter extends ControlFlowWriter {

    @Override
    protected void exportProperties(ModelElement3 modelElement2, XmlElement xmlElement, ExportContext exportContext) {
        ControlFlowElement controlFlow = (ControlFlowElement) modelElement2;
        // The nested tests mean the superclass runs only when neither the source nor the target is
        // an ActivityElement2.
        if (!((controlFlow.getSource() instanceof ActivityElement2))) {
            if (!(controlFlow.getTarget() instanceof ActivityElement2)) {
                super.exportProperties(modelElement2, xmlElement, exportContext);
                return;
            }
        }
        setEnabled(false);
        exportContext.addImportError(new ImportError(controlFlow, exportContext.getModel().getModelRoot(), 2, " does not support connecting with Activity in UML2. It won't be exported into XMI file.", xmlElement));
    }
}
