/*
 * Writes an ORM association-end detail as an ormAssociationEndDetail element with its id and name.
 * The column name is written only when it is neither null nor empty. The foreign key model is
 * written as the id of the linked element, and only when that link is set.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.ModelElement3;
import app.model.ModelElementDetailReader;
import xmi.model2.XmiPropertyIo;
import app.xml.XmlElement;

public class OrmAssociationEndDetailExporter extends ModelElementExporter implements ModelElementDetailReader {

    @Override
    protected void exportProperties(ModelElement3 element, XmlElement xml, ExportContext context) {
        xml.setAttribute("xmi:type", "ormAssociationEndDetail");
        xml.setAttribute("xmi:id", context.getElementId(element));
        XmiPropertyIo.exportName(element, xml);
        String columnName = element.getModelPropertyAsString("columnName");
        if (columnName != null && !"".equals(columnName)) {
            xml.setAttribute("columnName", columnName);
        }
        ModelElement3 foreignKey = element.getModelPropertyAsMetaModelElement("foreignKeyModel");
        if (foreignKey != null) {
            xml.setAttribute("foreignKeyModel", context.getElementId(foreignKey));
        }
    }
}
