/*
 * Imports a database index. createCore creates the DBIndex element, sets its name and imports
 * extension properties. resolveReferences then adds the referenced columns and applies the
 * extension properties. Properties are handled in two steps, import at creation and apply after
 * all elements exist, so values that point at other elements can be resolved.
 */
package app.uml.mapping2;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.model.Column;
import app.model.IndexElement;
import app.model.ModelElement3;
import app.model.ModelImportable;
import app.model.ModelProperty;
import app.xmi.property.PropertyExporter;
import io.uml.xmi.XmiTagNames;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;
import app.xmi.util.XmiUtil;

/**
 * Importer: DBIndex (Index in DB).
 */
public class DbIndexImporter extends AbstractElementMapper implements ModelImportable, XmiTagNames {
    @Override
    protected void prepare(XmlElement element, DiagramContext context) {
        // Nothing specific to do yet.
    }

    @Override
    protected ModelElement3 createCore(XmlElement element, ModelElement3 parent,
                                      ModelProperty parentProperty, DiagramContext context) {
        ModelElement3 dfk = createElement(element, "DBIndex",
                XmiPropertyIo.readAnchorName(element, context), context, parent, parentProperty, this);
        XmiPropertyIo.importName(element, dfk, context);

        // Extension properties are read only when an extension element is present, so an index
        // without one keeps the model defaults.
        XmlElement ext = XmiUtil.getExtension(element);
        if (ext != null) {
            PropertyExporter.importProperties(element, ext, dfk, context);
        }

        return dfk;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
        XmlElement e = getXmlElement();
        IndexElement dfk = (IndexElement)getModelElement();
        // columns reference.
        XmlElement columnTag = e.getChild("columns", 0);
        if (columnTag != null) {
            Iterator<XmlElement> it = columnTag.childrenNamed("column");
            if (it != null && it.hasNext()) {
                while (it.hasNext()) {
                    XmlElement col = it.next();
                    String idref = col.readAttribute("xmi:idref");
                    if (idref != null && !"".equals(idref)) {
                        ModelElement3 columnElement = context.findModel(idref);
                        // Only ids that resolve to a Column are added, in document order. Unknown
                        // ids and elements of other types are skipped. getColumns(true) creates
                        // the column list when it does not exist yet.
                        if (columnElement != null && columnElement instanceof Column) {
                            dfk.getColumns(true).addColumn((Column)columnElement);
                        }
                    }
                }
            }
        }

        // Properties from the extension element.
        XmlElement ext = XmiUtil.getExtension(e);
        // Applying properties in this phase, after the column links, lets extension values refer
        // to other imported elements.
        if (ext != null) {
            PropertyExporter.applyProperties(e, ext, dfk, context);
        }
    }
}
