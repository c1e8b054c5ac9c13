/*
 * Writes a database view as an XMI node with its type, id and name, and exports all its children
 * nested under a childrens element. It writes type, syncType, cyleMexState, the create statement,
 * the discriminator and the class model as attributes. Names written here go into an exclusion
 * set, and the generic property exporter writes the rest into the extension element.
 */
package uml.xmi.export;

import java.util.Collection;
import java.util.HashSet;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.xmi.property.PropertyExporter;
import app.model.Column;
import app.model.DBView;
import app2.model.DbModelExporter;
import app.model.ModelElement3;
import app.model.PackageElement;
import app.xml.XmlElement;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;

public class ViewWriter extends ModelElementExporter implements DbModelExporter {

    @Override
    protected void exportProperties(ModelElement3 e, XmlElement node, ExportContext context) {
        DBView dbView = (DBView) e;
        Collection excludeProperties = new HashSet();

        node.setAttribute("xmi:type", "dbView");
        node.setAttribute("xmi:id", context.getElementId(e));
        XmiPropertyIo.exportName(e, node);
        excludeProperties.add("name");

        ModelElement3[] allChildren = context.getAllChildren(e);
        // A null child array counts as zero children, so no childrens element is added; otherwise
        // each child is wrapped in an element tagged with its getIdOf value.
        int childCount = allChildren == null ? 0 : allChildren.length;
        if (childCount > 0) {
            XmlElement childrensElement = node.addChild("childrens");
            for (int i = 0; i < childCount; i++) {
                ModelElement3 child = allChildren[i];
                super.exportNestedElement(child, childrensElement.addChild(context.getIdOf(child)), context);
            }
        }

        // The three integer properties and createStatement are written and excluded
        // unconditionally.
        node.setIntAttribute("type", dbView.getType());
        excludeProperties.add("type");

        node.setIntAttribute("syncType", dbView.getSyncType());
        excludeProperties.add("syncType");

        node.setIntAttribute("cyleMexState", dbView.getCyleMexState());
        excludeProperties.add("cyleMexState");

        node.setAttribute("createStatement", dbView.getCreateStatement());
        excludeProperties.add("createStatement");

        // discriminator and classModel are excluded only when set, so when one of them is null the
        // generic pass may still export that property.
        Column column = dbView.getDiscriminator();
        if (column != null) {
            node.setAttribute("discriminator", context.getElementId(column));
            excludeProperties.add("discriminator");
        }

        PackageElement packageElement = dbView.getClassModel();
        if (packageElement != null) {
            node.setAttribute("classModel", context.getElementId(packageElement));
            excludeProperties.add("classModel");
        }

        XmlElement extensionElement = XmiPropertyWriter.getOrCreateExtension(node);
        PropertyExporter.exportProperties(extensionElement, dbView, context, excludeProperties);
    }

}
