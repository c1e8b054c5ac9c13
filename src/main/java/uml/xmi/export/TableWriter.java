/*
 * Writes a database table as an XMI node. First come its type, id and name, then all its children
 * and its constraints exported nested. After them come the integer type, sync and state values,
 * the optional primary key name and DDL clauses, and references to its discriminator and class
 * model. Each property written here is added to an exclusion set, and the remaining properties go
 * through the generic property exporter into the extension element.
 */
package uml.xmi.export;

import java.util.Collection;
import java.util.HashSet;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.xmi.property.PropertyExporter;
import app.model.ClassElement;
import app2.model.DbModelExporter;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.xml.XmlElement;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;

public class TableWriter extends ModelElementExporter implements DbModelExporter {

    @Override
    protected void exportProperties(ModelElement3 e, XmlElement node, ExportContext context) {
        ClassElement classElement = (ClassElement) e;
        Collection excludeProperties = new HashSet();

        node.setAttribute("xmi:type", "dbTable");
        node.setAttribute("xmi:id", context.getElementId(e));
        XmiPropertyIo.exportName(e, node);
        excludeProperties.add("name");

        ModelElement3[] allChildren = context.getAllChildren(e);
        // The childrens element appears only when the table has at least one child, and each child
        // sits in a wrapper element whose tag is that child's getIdOf value.
        if (allChildren != null && allChildren.length > 0) {
            XmlElement childrensElement = node.addChild("childrens");
            for (int i = 0; i < allChildren.length; i++) {
                ModelElement3 child = allChildren[i];
                super.exportNestedElement(child, childrensElement.addChild(context.getIdOf(child)), context);
            }
        }

        // Constraints are exported nested in the same way, grouped under one constraints element
        // that appears only when at least one constraint exists.
        ModelElementCollection collection = classElement.getConstraints(false);
        if (collection != null && collection.metaModelElementCount() > 0) {
            XmlElement collectionElement = node.addChild("constraints");
            ModelElement3[] columnsArray = collection.toMetaModelElementArray();
            for (int i = 0; i < columnsArray.length; i++) {
                ModelElement3 child = columnsArray[i];
                super.exportNestedElement(child, collectionElement.addChild(context.getIdOf(child)), context);
            }
        }
        excludeProperties.add("constraints");

        // type, syncType and cyleMexState are always written as integers and always excluded from
        // the generic pass.
        node.setIntAttribute("type", classElement.getType());
        node.setIntAttribute("syncType", classElement.getSyncType());
        node.setIntAttribute("cyleMexState", classElement.getCyleMexState());
        excludeProperties.add("type");
        excludeProperties.add("syncType");
        excludeProperties.add("cyleMexState");

        if (classElement.getPrimaryKeyConstraintName() != null) {
            node.setAttribute("primaryKeyConstraintName", classElement.getPrimaryKeyConstraintName());
        }
        excludeProperties.add("primaryKeyConstraintName");

        if (classElement.getDdlClauses() != null) {
            node.setAttribute("ddlClauses", classElement.getDdlClauses());
        }
        excludeProperties.add("DDLClauses");

        // discriminator and classModel are written as ids of the referenced elements, and are
        // excluded from the generic pass whether or not they are set.
        if (classElement.getDiscriminator() != null) {
            node.setAttribute("discriminator", context.getElementId(classElement.getDiscriminator()));
        }
        excludeProperties.add("discriminator");

        if (classElement.getClassModel() != null) {
            node.setAttribute("classModel", context.getElementId(classElement.getClassModel()));
        }
        excludeProperties.add("classModel");

        // The generic exporter runs last, so it sees the full exclusion set built above.
        XmlElement extensionElement = XmiPropertyWriter.getOrCreateExtension(node);
        PropertyExporter.exportProperties(extensionElement, classElement, context, excludeProperties);
    }

}
