/*
 * Writes a database unique constraint as an XMI node with its type, id and name. It lists the
 * elements of its columns property as column children carrying xmi:idref.
 */
package uml.xmi.export;

import java.util.Iterator;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app2.model.DbModelExporter;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

public class UniqueConstraintWriter extends ModelElementExporter implements DbModelExporter {

    @Override
    protected void exportProperties(ModelElement3 e, XmlElement node, ExportContext context) {

        node.setAttribute("xmi:type", "dbUniqueConstraint");

        node.setAttribute("xmi:id", context.getElementId(e));
        XmiPropertyIo.exportName(e, node);

        ModelElementCollection collection = e.getModelPropertyAsMetaModelElementCollection("columns");
        // The columns element is created only when the collection exists and its iterator yields
        // at least one item, so a constraint without columns gets no empty columns element.
        // Columns appear in iterator order.
        if (collection != null) {
        	Iterator iter = collection.metaModelElementIterator();
            if (iter != null && iter.hasNext()) {
            	XmlElement collectionNode = node.addChild("columns");
                while (iter.hasNext()) {
                    ModelElement3 res = (ModelElement3) iter.next();
                    XmlElement collectionNodeElement = collectionNode.addChild("column");
                    collectionNodeElement.setAttribute("xmi:idref", context.getElementId(res));
                }
            }
        }
    }
}
