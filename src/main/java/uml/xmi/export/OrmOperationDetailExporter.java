/*
 * Writes an ORM operation detail as an ormOperationDetail element holding its id, its name and the
 * persistable setting, which is always written as an integer read from the model property.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.ModelElement3;
import app.model.ModelElementDetailReader;
import xmi.model2.XmiPropertyIo;
import app.xml.XmlElement;

public class OrmOperationDetailExporter extends ModelElementExporter implements ModelElementDetailReader {

    @Override
    protected void exportProperties(ModelElement3 element, XmlElement xml, ExportContext context) {
        xml.setAttribute("xmi:type", "ormOperationDetail");
        xml.setAttribute("xmi:id", context.getElementId(element));
        XmiPropertyIo.exportName(element, xml);
        xml.setIntAttribute("persistable", element.getModelPropertyAsInt("persistable"));
    }
}
