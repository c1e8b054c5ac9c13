/*
 * Writes an ORM attribute detail as an ormAttributeDetail element carrying its id, name, lazy flag
 * and persistable kind as an integer.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.AttributeDetail;
import app.model.ModelElement3;
import xmi.model2.XmiPropertyIo;
import app.xml.XmlElement;

public class OrmAttributeDetailExporter extends ModelElementExporter {

    @Override
    protected void exportProperties(ModelElement3 element, XmlElement xml, ExportContext context) {
        // The element must be an AttributeDetail; any other type fails this cast with a
        // ClassCastException.
        AttributeDetail attributeDetail = (AttributeDetail) element;
        xml.setAttribute("xmi:type", "ormAttributeDetail");
        // write common attributes of xmi modelelement
        xml.setAttribute("xmi:id", context.getElementId(attributeDetail));
        XmiPropertyIo.exportName(attributeDetail, xml);
        xml.setAttribute("lazy", attributeDetail.isLazy());
        xml.setIntAttribute("persistable", attributeDetail.getKind());
        // Formula and column model are optional, so each is written only when present; the column
        // model is written as the linked element's id.
        if (attributeDetail.getFormula() != null) {
            xml.setAttribute("formula", attributeDetail.getFormula());
        }
        if (attributeDetail.getColumnModel() != null) {
            xml.setAttribute("columnModel", context.getElementId(attributeDetail.getColumnModel()));
        }
    }
}
