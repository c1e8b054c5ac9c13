/*
 * Writes a database foreign key as an XMI node with type dbForeignKey, its id and its name. It
 * then writes its two ends, flags, phrases, multiplicities and two element references as
 * attributes. Optional string properties are skipped when null or empty, while identifying and
 * syncType are always written.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.Classifier;
import app2.model.DbModelExporter;
import app.model.ModelElement3;
import app.model.Relationship2;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

public class ForeignKeyWriter extends ModelElementExporter implements DbModelExporter {
    @Override
    protected void exportProperties(ModelElement3 element, XmlElement node, ExportContext context) {

        node.setAttribute("xmi:type", "dbForeignKey");
        node.setAttribute("xmi:id", context.getElementId(element));
        XmiPropertyIo.exportName(element, node);

        // The element is read as a relationship, and each end's id is written only when that end
        // is present.
        Relationship2 rel = (Relationship2) element;
        Classifier from = rel.getFromModelElement();
        if (from != null) {
            String fromId = context.getElementId(from);
            node.setAttribute("from", fromId);
        }
        Classifier to = rel.getToModelElement();
        if (to != null) {
            String toId = context.getElementId(to);
            node.setAttribute("to", toId);
        }

        // identifying, and syncType further down, are written unconditionally, whatever their
        // getters return for an unset property.
        boolean identifying = element.getModelPropertyAsBoolean("identifying");
        node.setBooleanAttribute("identifying", identifying);

        String propertyValue = "";

        // The empty initial value is overwritten at once; each phrase is written only when it is
        // non-null and non-empty.
        propertyValue = element.getModelPropertyAsString("fromPhrase");
        if (propertyValue != null && !"".equals(propertyValue)) {
            node.setAttribute("fromPhrase", propertyValue);
        }
        propertyValue = element.getModelPropertyAsString("toPhrase");
        if (propertyValue != null && !"".equals(propertyValue)) {
            node.setAttribute("toPhrase", propertyValue);
        }
        node.setIntAttribute("syncType", element.getModelPropertyAsInt("syncType"));

        // Multiplicities are read as the selected string of a selection property and follow the
        // same null-or-empty rule; toMultiplicity is written before fromMultiplicity.
        propertyValue = element.getModelPropertyAsStringSelection("toMultiplicity");
        if (propertyValue != null && !"".equals(propertyValue)) {
            node.setAttribute("toMultiplicity", propertyValue);
        }
        propertyValue = element.getModelPropertyAsStringSelection("fromMultiplicity");
        if (propertyValue != null && !"".equals(propertyValue)) {
            node.setAttribute("fromMultiplicity", propertyValue);
        }

        // relationshipEndModel and indexColumn are written as ids, each only when its property
        // resolves to an element.
        ModelElement3 res = element.getModelPropertyAsMetaModelElement("relationshipEndModel");
        if (res != null) {
            String resId = context.getElementId(res);
            node.setAttribute("relationshipEndModel", resId);
        }
        res = element.getModelPropertyAsMetaModelElement("indexColumn");
        if (res != null) {
            String resId = context.getElementId(res);
            node.setAttribute("indexColumn", resId);
        }
    }

}
