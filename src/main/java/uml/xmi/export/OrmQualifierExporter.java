/*
 * Writes an ORM qualifier as an ormQualifier element with its id and name, followed by an
 * attributes list. The listed attributes are references, not owned children, so each one appears
 * only as an attribute child carrying the referenced element's idref.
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

public class OrmQualifierExporter extends ModelElementExporter implements ModelElementDetailReader {

    @Override
    protected void exportProperties(ModelElement3 element, XmlElement xml, ExportContext context) {
        xml.setAttribute("xmi:type", "ormQualifier");
        xml.setAttribute("xmi:id", context.getElementId(element));
        XmiPropertyIo.exportName(element, xml);
        ModelElementCollection attributes = element.getModelPropertyAsMetaModelElementCollection("attributes");
        // No attributes wrapper is written when the collection is null or empty.
        if (attributes != null && attributes.metaModelElementCount() > 0) {
            XmlElement parent = xml.addChild("attributes");
            // iterate through attribute details
            Iterator iterator = attributes.metaModelElementIterator();
            while (iterator.hasNext()) {
                ModelElement3 attribute = (ModelElement3) iterator.next();
                XmlElement child = parent.addChild("attribute");
                child.setAttribute("xmi:idref", context.getElementId(attribute));
            }
        }
    }
}
