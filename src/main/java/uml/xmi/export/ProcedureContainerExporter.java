/*
 * Writes a procedure container as a procedureContainer element with its id and name. Its target
 * class is linked through a class child of the extension that holds the class's id as idref.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.PackageElement;
import app.model.ModelElement3;
import app.model.ProcedureContainer;
import xmi.model2.XmiPropertyIo;
import xmi.model.XmiPropertyWriter;
import app.xml.XmlElement;

public class ProcedureContainerExporter extends ModelElementExporter {

    @Override
    protected void exportProperties(ModelElement3 element, XmlElement xml, ExportContext context) {
        ProcedureContainer container = (ProcedureContainer) element;
        xml.setAttribute("xmi:id", context.getElementId(container));
        xml.setAttribute("xmi:type", "procedureContainer");
        XmiPropertyIo.exportName(container, xml);
        // The extension is fetched or created before the target class is checked, so it is present
        // even when no class link is added.
        XmlElement extension = XmiPropertyWriter.getOrCreateExtension(xml);
        PackageElement targetClass = container.getTargetClass();
        if (targetClass != null) {
            XmlElement classLink = extension.addChild("class");
            classLink.setAttribute("idref", context.getElementId(targetClass));
        }
    }
}
