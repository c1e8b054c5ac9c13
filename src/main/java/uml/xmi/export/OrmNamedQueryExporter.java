/*
 * Writes an ORM named query as an ormNamedQuery element with its id and name, adding the query
 * text as an attribute only when it is neither null nor empty.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.ModelElement3;
import app.model.ModelElementDetailReader;
import xmi.model2.XmiPropertyIo;
import app.xml.XmlElement;

public class OrmNamedQueryExporter extends ModelElementExporter implements ModelElementDetailReader {

    @Override
    protected void exportProperties(ModelElement3 element, XmlElement xml, ExportContext context) {
        xml.setAttribute("xmi:type", "ormNamedQuery");
        xml.setAttribute("xmi:id", context.getElementId(element));
        XmiPropertyIo.exportName(element, xml);
        String value = element.getModelPropertyAsString("query");
        if (value != null && !"".equals(value)) {
            xml.setAttribute("query", value);
        }
    }
}
