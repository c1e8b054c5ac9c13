/*
 * Writes an ORM class detail as an ormClassDetail element with its id, name, table model
 * reference, optional discriminator value, and custom insert, update and delete SQL strings. It
 * also writes cache and inheritance settings, the reference flag and its named queries. Named
 * queries are owned elements, so each one is exported in full through the owned-element export
 * under a namedQueries wrapper.
 */
package uml.xmi.export;

import java.util.Iterator;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementDetailReader;
import xmi.model2.XmiPropertyIo;
import app.xml.XmlElement;

public class OrmClassDetailExporter extends ModelElementExporter implements ModelElementDetailReader {

    @Override
    protected void exportProperties(ModelElement3 element, XmlElement xml, ExportContext context) {
        xml.setAttribute("xmi:type", "ormClassDetail");
        xml.setAttribute("xmi:id", context.getElementId(element));
        XmiPropertyIo.exportName(element, xml);
        ModelElement3 tableModel = element.getModelPropertyAsMetaModelElement("tableModel");
        if (tableModel != null) {
            xml.setAttribute("tableModel", context.getElementId(tableModel));
        }
        // The same variable is reused for each optional string. Null and empty values are both
        // skipped, so an empty SQL string leaves no attribute at all.
        String value = element.getModelPropertyAsString("discriminatorValue");
        if (value != null && !"".equals(value)) {
            xml.setAttribute("discriminatorValue", value);
        }
        value = element.getModelPropertyAsString("insertSQL");
        if (value != null && !"".equals(value)) {
            xml.setAttribute("insertSQL", value);
        }
        value = element.getModelPropertyAsString("updateSQL");
        if (value != null && !"".equals(value)) {
            xml.setAttribute("updateSQL", value);
        }
        value = element.getModelPropertyAsString("deleteSQL");
        if (value != null && !"".equals(value)) {
            xml.setAttribute("deleteSQL", value);
        }
        // Cache, inheritance strategy and reference are always written, as two integers and a
        // boolean, even when they hold the model's default.
        xml.setIntAttribute("cache", element.getModelPropertyAsInt("cache"));
        xml.setIntAttribute("inheritanceStrategy", element.getModelPropertyAsInt("inheritanceStrategy"));
        xml.setAttribute("reference", element.getModelPropertyAsBoolean("reference"));
        ModelElementCollection namedQueries = element.getModelPropertyAsCompositeMetaModelElementCollection("namedQueries");
        // The wrapper is added only when at least one query exists, so a null or empty collection
        // produces no namedQueries element.
        if (namedQueries != null && namedQueries.metaModelElementCount() > 0) {
            XmlElement parent = xml.addChild("namedQueries");
            Iterator iterator = namedQueries.metaModelElementIterator();
            while (iterator.hasNext()) {
                XmlElement child = parent.addChild("namedQuery");
                exportOwnedElement((ModelElement3) iterator.next(), child, context);
            }
        }
    }
}
