package uml.xmi.export2;

import app.xmi.export.ExportContext;
import app.report.ImportError;
import app.model.ModelElement3;
import app.xml.XmlElement;
import uml.xmi.export.DiagramOverviewWriter;

public class UnsupportedElementExporter extends DiagramOverviewWriter {

    @Override
    protected void exportProperties(ModelElement3 element, XmlElement xmlElement, ExportContext context) {
        //not supported in the xmi file, so the element is skipped and reported
        setEnabled(false);
        context.addImportError(new ImportError(element, context.getModel().getModelRoot(), 2, " is not supported in UML2. It won't be exported into XMI file.", xmlElement));

    }

}
