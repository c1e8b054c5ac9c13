/*
 * Imports a foreign key constraint in two phases. createCore only creates the
 * DBForeignKeyConstraint element and its name. resolveReferences, run once other elements can be
 * found through the context, links the constraint to its foreign key and its referenced column. A
 * reference that points to an element of the wrong type is reported as an import error; an absent
 * or unknown reference is silently ignored.
 */
package app.uml.mapping2;

import app.report.ImportError;
import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.model.Column;
import v.model.ForeignKey;
import app.model.ForeignKeyConstraint;
import app.model.ModelElement3;
import app.model.ModelImportable;
import app.model.ModelProperty;
import io.uml.xmi.XmiTagNames;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

/**
 * Imports DBForeignKeyConstraint elements (constraint of type foreign key).
 */
public class DbForeignKeyConstraintImporter extends AbstractElementMapper implements ModelImportable, XmiTagNames {
    @Override
    protected void prepare(XmlElement element, DiagramContext context) {
        // Nothing specific to do yet.
    }

    @Override
    protected ModelElement3 createCore(XmlElement element, ModelElement3 parent,
                                      ModelProperty parentProperty, DiagramContext context) {
        // The anchor name read from the XML is handed to createElement together with the parent
        // and owning property.
        ModelElement3 dfk = createElement(element, "DBForeignKeyConstraint",
                XmiPropertyIo.readAnchorName(element, context), context, parent, parentProperty, this);
        XmiPropertyIo.importName(element, dfk, context);
        return dfk;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
        // getXmlElement and getModelElement return what createCore worked on, so this phase
        // depends on createCore having run first.
        XmlElement e = getXmlElement();
        ForeignKeyConstraint dfk = (ForeignKeyConstraint)getModelElement();
        // foreignKey reference (in DBForeignKeyConstraint).
        resolveReference(dfk, e, "foreignKey", "foreignKey", context);
        // refColumn reference.
        resolveReference(dfk, e, "refColumn", "refColumn", context);
    }

    /**
     * logicalName selects which setter and type check apply, while propertyName is the XML
     * attribute holding the id. Both calls pass the same string for the two.
     */
    private void resolveReference(ForeignKeyConstraint dfk, XmlElement e, String logicalName, String propertyName, DiagramContext context) {
        String refId = e.getAttribute(propertyName, (String)null);
        // A missing attribute or an id with no known model leaves the property unset and adds no
        // error.
        if (refId == null) return;
        ModelElement3 refElement = context.findModel(refId);
        if (refElement == null) return;
        if ("foreignKey".equals(logicalName)) {
            // The foreign key link is set only for a ForeignKey. Any other type produces an error
            // instead of being cast.
            if (refElement instanceof ForeignKey) {
                dfk.setForeignKey((ForeignKey)refElement);
            } else {
                // Error.
                ImportError ie = new ImportError(dfk, context.getProject().getRootModel(),
                        2, "'s foreignKey does not refer to DBForeignKey? (ref: " + refId + ", " + refElement.getNickname() + ":" + refElement.getModelType() + ")", e);
                context.addError(ie);
            }
        } else if ("refColumn".equals(logicalName)) {
            // The refColumn link likewise accepts only a Column and reports anything else.
            if (refElement instanceof Column) {
                dfk.setRefColumn((Column)refElement);
            } else {
                // Error.
                ImportError ie = new ImportError(dfk, context.getProject().getRootModel(),
                        2, "'s refColumn does not refer to DBColumn? (ref: " + refId + ", " + refElement.getNickname() + ":" + refElement.getModelType() + ")", e);
                context.addError(ie);
            }
        }
    }
}
