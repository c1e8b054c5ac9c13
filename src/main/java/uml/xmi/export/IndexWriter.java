/*
 * Writes a database index as an XMI node with its type, id and name, and lists its columns as
 * idref children. Every other property goes to the generic property exporter inside the extension
 * element. Properties written explicitly are collected in an exclusion set so that the generic
 * pass leaves them out.
 */
package uml.xmi.export;

import java.util.Collection;
import java.util.HashSet;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.xmi.property.PropertyExporter;
import app2.model.DbModelExporter;
import app.model.IndexElement;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.xml.XmlElement;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;

public class IndexWriter extends ModelElementExporter implements DbModelExporter {

    @Override
    protected void exportProperties(ModelElement3 e, XmlElement node, ExportContext context) {
        IndexElement index = (IndexElement) e;
        Collection excludeProperties = new HashSet();

        node.setAttribute("xmi:type", "dbIndex");
        node.setAttribute("xmi:id", context.getElementId(e));
        XmiPropertyIo.exportName(e, node);
        excludeProperties.add("name");

        ModelElementCollection collection = index.getColumns(false);
        // The columns element appears only when the collection holds at least one element; each
        // column becomes a column child with its xmi:idref, in array order.
        if (collection != null && collection.metaModelElementCount() > 0) {
            XmlElement collectionElement = node.addChild("columns");
            ModelElement3[] columnsArray = collection.toMetaModelElementArray();
            for (int i = 0; i < columnsArray.length; i++) {
                XmlElement element = collectionElement.addChild("column");
                element.setAttribute("xmi:idref", context.getElementId(columnsArray[i]));
            }
        }
        // columns is excluded even when no columns element was written, so the generic pass never
        // exports it.
        excludeProperties.add("columns");

        XmlElement extensionElement = XmiPropertyWriter.getOrCreateExtension(node);
        PropertyExporter.exportProperties(extensionElement, index, context, excludeProperties);
    }
}
