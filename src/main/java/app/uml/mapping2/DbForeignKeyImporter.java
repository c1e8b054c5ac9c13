/*
 * Imports a database foreign key as a relationship. createCore creates the DBForeignKey element
 * and copies its scalar attributes into model properties. resolveReferences, which needs the
 * created element, looks up the from and to classifiers plus the optional relationshipEndModel and
 * indexColumn elements by id. Any reference that cannot be found, or has the wrong type, is
 * skipped without reporting.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelImportable;
import app.model.ModelProperty;
import app.model.Relationship2;
import io.uml.xmi.XmiTagNames;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

/**
 * Importer: DBForeignKey (Foreign Key in DB).
 */
public class DbForeignKeyImporter extends AbstractElementMapper
implements ModelImportable, XmiTagNames  {
	@Override
	protected void prepare(XmlElement e, DiagramContext context) {
		// Nothing specific to do yet.
	}

    @Override
    protected ModelElement3 createCore(XmlElement element, ModelElement3 parent,
            ModelProperty parentProperty, DiagramContext context) {
        ModelElement3 dfk = createElement(element, "DBForeignKey",
                XmiPropertyIo.readAnchorName(element, context), context, parent, parentProperty, this);
        XmiPropertyIo.importName(element, dfk, context);
        // custom properties
        dfk.setModelPropertyAsBoolean("identifying", element.getBoolean("identifying"));
        // The phrase attributes are copied only when present, so an absent phrase keeps the
        // model's own value.
        if (element.hasAttribute("fromPhrase")) dfk.setModelPropertyAsString("fromPhrase", element.getString("fromPhrase"));
        if (element.hasAttribute("toPhrase"))dfk.setModelPropertyAsString("toPhrase", element.getString("toPhrase"));
        dfk.setModelPropertyAsInt("syncType", element.getInt("syncType"));
        // Multiplicities go through the string-selection setter, so the XML text is stored as a
        // choice value rather than free text.
        if (element.hasAttribute("toMultiplicity"))dfk.setModelPropertyAsStringSelection("toMultiplicity", element.getString("toMultiplicity"));
        if (element.hasAttribute("fromMultiplicity"))dfk.setModelPropertyAsStringSelection("fromMultiplicity", element.getString("fromMultiplicity"));
        return dfk;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
        XmlElement element = getXmlElement();
        ModelElement3 dfk = getModelElement();
        // The cast requires the element created for DBForeignKey to be a Relationship2.
        Relationship2 dfkRel = (Relationship2)dfk;
        // From
        String refFrom = element.readAttribute("from");
        // Empty and missing ids are treated alike and leave the end unset.
        if (refFrom != null && !"".equals(refFrom)) {
            ModelElement3 from = context.findModel(refFrom);
            // The from end is set only when the referenced element is a Classifier, e.g. a table.
            // A column id would be ignored.
            if (from != null && from instanceof Classifier) {
                dfkRel.setFrom((Classifier)from);
            }
        }
        // To
        String refTo = element.readAttribute("to");
        if (refTo != null && !"".equals(refTo)) {
            ModelElement3 to = context.findModel(refTo);
            if (to != null && to instanceof Classifier) {
                dfkRel.setTo((Classifier)to);
            }
        }
        // relationshipEndModel
        if (element.hasAttribute("relationshipEndModel")) {
            String reRef = element.getString("relationshipEndModel");
            if (reRef != null && !"".equals(reRef)) {
                ModelElement3 reRefElement = context.findModel(reRef);
                if (reRefElement != null) {
                    dfk.setModelPropertyAsMetaModelElement("relationshipEndModel", reRefElement);
                }
            }
        }
        // indexColumn
        if (element.hasAttribute("indexColumn")) {
            String ic = element.getString("indexColumn");
            if (ic != null && !"".equals(ic)) {
                ModelElement3 icElement = context.findModel(ic);
                if (icElement != null) {
                    dfk.setModelPropertyAsMetaModelElement("indexColumn", icElement);
                }
            }
        }
    }
}
