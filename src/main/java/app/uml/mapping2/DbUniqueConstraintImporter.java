/*
 * Imports a database unique constraint in two phases. createCore creates the DBUniqueConstraint
 * element and sets its name. resolveReferences then walks the column children of the columns tag
 * and adds each element their xmi:idref values resolve to into the columns collection of the
 * constraint.
 */
package app.uml.mapping2;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelImportable;
import app.model.ModelProperty;
import io.uml.xmi.XmiTagNames;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

/**
 * Importer: DBUniqueConstraint (unique constraint of a table in DB).
 */
public class DbUniqueConstraintImporter extends AbstractElementMapper implements ModelImportable, XmiTagNames {
    @Override
    protected void prepare(XmlElement element, DiagramContext context) {
        // Nothing specific to do yet.
    }

    @Override
    protected ModelElement3 createCore(XmlElement element, ModelElement3 parent,
                                      ModelProperty parentProperty, DiagramContext context) {
        ModelElement3 uc = createElement(element, "DBUniqueConstraint",
                XmiPropertyIo.readAnchorName(element, context), context, parent, parentProperty, this);
        XmiPropertyIo.importName(element, uc, context);
        return uc;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
        XmlElement e = getXmlElement();
        ModelElement3 uc = getModelElement();
        // columns reference.
        XmlElement columnTag = e.getChild("columns", 0);
        if (columnTag != null) {
            // parse all column references
            Iterator<XmlElement> it = columnTag.childrenNamed("column");
            // The collection is fetched only when at least one column child exists.
            if (it != null && it.hasNext()) {
            	ModelElementCollection coll = uc.getModelPropertyAsMetaModelElementCollection("columns");
            	// When the constraint has no columns collection, a new ModelElementList is used
            	// for the entries.
            	if (coll == null) {
            	    coll = new ModelElementList();
                }
                while (it.hasNext()) {
                    XmlElement col = it.next();
                    String idref = col.readAttribute("xmi:idref");
                    // Children with an empty or missing idref, or one that matches no model, are
                    // skipped. Unlike the index importer, elements of any type are accepted.
                    if (idref != null && !"".equals(idref)) {
                        ModelElement3 columnElement = context.findModel(idref);
                        if (columnElement != null) {
                            coll.addMetaModelElement(columnElement);
                        }
                    }
                }
            }
        }
    }
}
