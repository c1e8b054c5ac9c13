/*
 * Stand-in for the ORM runtime's entity-relationship model (org.orm.ermodel), which no registry
 * serves: only the members this project calls. Writes an ER model to an XML file (the generator's
 * .erd.xml): an Entity or View element for each of its elements, with a Column element for each
 * column, their values as attributes.
 */
package org.orm.ermodel.handler;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.orm.ermodel.ERColumn;
import org.orm.ermodel.ERElement;
import org.orm.ermodel.EREntity;
import org.orm.ermodel.ERModel;
import org.orm.ermodel.ERView;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ERModelHandler {

    /** Writes the model; a failure to write is an UncheckedIOException, as the generator calls it outside a try. */
    public void save(String fileName, ERModel model) {
        try {
            Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element root = document.createElement("ERModel");
            root.setAttribute("QuoteSQLIdentifier", String.valueOf(model.getQuoteSQLIdentifier()));
            document.appendChild(root);
            for (Iterator it = model.elementIterator(); it.hasNext();) {
                ERElement element = (ERElement) it.next();
                Element node = document.createElement(element instanceof ERView ? "View" : "Entity");
                set(node, "Name", element.getName());
                if (element instanceof EREntity) {
                    set(node, "Schema", ((EREntity) element).getSchema());
                } else if (element instanceof ERView) {
                    ERView view = (ERView) element;
                    set(node, "Schema", view.getSchema());
                    set(node, "Materialized", String.valueOf(view.isMaterialized()));
                    set(node, "CreateStatement", view.getCreateStmt());
                }
                for (Iterator columns = element.elementIterator(); columns.hasNext();) {
                    node.appendChild(column(document, (ERColumn) columns.next()));
                }
                root.appendChild(node);
            }
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.transform(new DOMSource(document), new StreamResult(new File(fileName)));
        } catch (ParserConfigurationException | TransformerException ex) {
            throw new java.io.UncheckedIOException(new IOException(ex));
        }
    }

    private static Element column(Document document, ERColumn column) {
        Element node = document.createElement("Column");
        set(node, "Name", column.getName());
        set(node, "Type", String.valueOf(column.getType()));
        set(node, "Length", String.valueOf(column.getLength()));
        set(node, "Scale", String.valueOf(column.getScale()));
        set(node, "PrimaryKey", String.valueOf(column.isPrimaryKey()));
        set(node, "ForeignKey", String.valueOf(column.isForeignKey()));
        set(node, "Nullable", String.valueOf(column.isNullable()));
        set(node, "Unique", String.valueOf(column.isUnique()));
        set(node, "Index", String.valueOf(column.isIndex()));
        set(node, "DefaultValue", column.getDefaultValue());
        set(node, "CheckConstraint", column.getCheckConstraint());
        set(node, "Comment", column.getComment());
        set(node, "IDGenerator", column.getIdGenerator());
        set(node, "IDGeneratorKey", column.getIdGeneratorKey());
        set(node, "ReferencedColumn", column.getReferencedColumn());
        set(node, "Collation", column.getCollation());
        set(node, "ExtraDDLClause", column.getExtraDDLClause());
        if (column.getIdentitySeed() != -1) {
            set(node, "IdentitySeed", String.valueOf(column.getIdentitySeed()));
        }
        if (column.getIdentityIncrement() != -1) {
            set(node, "IdentityIncrement", String.valueOf(column.getIdentityIncrement()));
        }
        for (Map.Entry<Integer, String> userType : column.getUserTypes().entrySet()) {
            Element type = document.createElement("UserType");
            type.setAttribute("DatabaseType", String.valueOf(userType.getKey()));
            type.setAttribute("Type", userType.getValue());
            node.appendChild(type);
        }
        return node;
    }

    /** Writes the attribute where the value is set. */
    private static void set(Element node, String name, String value) {
        if (value != null) {
            node.setAttribute(name, value);
        }
    }
}
