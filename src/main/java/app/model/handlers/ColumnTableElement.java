/*
 * Writes one summary table of an element's database columns, one row per DBColumn child with its
 * name, type, constraints, nullability and documentation. doProcess first checks the
 * database-details feature and hasDbColumns. It then writes the item header, a heading and the
 * table from buildColumnTable. Each column's row comes from a single pass over its
 * ModelProperties, collecting values that TableBuilder.addForeignKeyRow turns into one row.
 */
package app.model.handlers;

import v.nodes.ItemHeaderWriter;
import html.builder.HtmlWriter;
import html.builder.Table2;
import html.builder.TableRenderer;
import app.table.HeadingWriter;
import app.table.TableBuilder;
import v.modelsearch.ModelFinder;
import app.report.html.HtmlReportContext;
import app.report.html.ReportStrings;
import app.xml.XmlElement;
import java.util.Iterator;

/**
 * Writes the database columns of an element as a single summary table.
 */
public class ColumnTableElement extends ElementHandler {
    @Override
    public boolean doProcess(
            HtmlReportContext context, XmlElement ele, ItemHeaderWriter writer) {
        if (!context.getProject().getFeatures().showDatabaseDetails()) {
            return false;
        }

        // Returning false before writer.write keeps the item header from being written for an
        // element with no columns.
        if (!hasDbColumns(ele)) {
            return false;
        }

        writer.write();
        HtmlWriter html = context.getIndexWriter();
        HeadingWriter.writeHeading(html, getTitleKey());
        TableRenderer cellRenderer = new TableRenderer(html);
        Table2 table = buildColumnTable(context, ele);
        cellRenderer.writeTable(table);

        return true;
    }

    private Table2 buildColumnTable(
            HtmlReportContext context, XmlElement ele) {
        // The header order is name, type, constraints, nullable, documentation. The primary key,
        // foreign keys and unique flag passed to addForeignKeyRow below stand in for the
        // constraints column.
        Table2 table = new Table2(true);
        TableBuilder.addFiveHeaderCells(table, ReportStrings.NAME,
            ReportStrings.TYPE, ReportStrings.CONSTRAINTS, ReportStrings.NULLABLE,
            ReportStrings.DOCUMENTATION);

        XmlElement childModels =
            ele.getChild("ChildModels", 0);
        Iterator colIterator = childModels.getChildrenNamed("Model");

        while (colIterator.hasNext()) {
            XmlElement col = (XmlElement) colIterator.next();
            String modelType = col.getAttribute("modelType");

            if (!"DBColumn".equals(modelType)) {
                continue;
            }

            // These defaults are passed on unchanged when a column lacks a property. A missing
            // nullable property stays an empty string rather than "No", and the element values
            // stay null.
            String name = "";
            String type = "";
            XmlElement docEle = null;
            XmlElement primaryKeyEle = null;
            XmlElement foreignKeysEle = null;
            boolean unique = false;
            String nullable = "";
            String likeColumn = "";
            name = col.getAttributeOrDefault("name", "");

            XmlElement modelProperties =
                col.getChild("ModelProperties", 0);
            Iterator propertiesIterator = modelProperties.getChildren();

            while (propertiesIterator.hasNext()) {
                XmlElement propertiesEle = (XmlElement) propertiesIterator
                    .next();
                String propertyName = propertiesEle.getAttributeOrDefault("name",
                    "");

                if ("type".equals(propertyName)) {
                    // The type text is the type value, followed by the column's length property in
                    // parentheses when one exists. For example, type "varchar" with length 20
                    // gives "varchar(20)", and with no length it stays "varchar".
                    StringBuffer typeBuffer = new StringBuffer();
                    typeBuffer.append(propertiesEle.getAttributeOrDefault("value",
                        ""));

                    // Two steps up from the property (property, then ModelProperties) reach the
                    // column, where the length property is looked up.
                    XmlElement parent = propertiesEle
                        .getParent().getParent();
                    XmlElement lengthEle = ModelFinder.findModelProperty(
                        parent, "length");

                    if (lengthEle != null) {
                        typeBuffer.append("(");
                        typeBuffer.append(lengthEle.getAttribute("value"));
                        typeBuffer.append(")");
                    }

                    type = typeBuffer.toString();
                } else if ("primaryKey".equals(propertyName)) {
                    primaryKeyEle = propertiesEle;
                } else if ("foreignKeyConstraints".equals(propertyName)) {
                    foreignKeysEle = propertiesEle;
                } else if ("nullable".equals(propertyName)) {
                    // Only a true value gives "Yes"; a false or unreadable value falls back to
                    // false and gives "No".
                    nullable = propertiesEle.getBooleanAttribute("value", false) ? "Yes" : "No";
                } else if ("documentation".equals(propertyName)) {
                    docEle = propertiesEle;
                } else if ("unique".equals(propertyName)) {
                    unique = propertiesEle.getBooleanAttribute("value", false);
                }
            }

            // If a property name appears twice, the later one has overwritten the earlier value by
            // the time this row is added.
            TableBuilder.addForeignKeyRow(table, name, type, primaryKeyEle,
                foreignKeysEle, unique, nullable, docEle, context);
        }

        // A blank row closes the table after all columns.
        TableBuilder.addBlankRow(table);

        return table;
    }

    /**
     * Returns true as soon as one Model child of ChildModels has modelType DBColumn, and false
     * when ChildModels is absent or holds no such child.
     */
    protected boolean hasDbColumns(XmlElement ele) {
        if (!ele.hasChild("ChildModels")) {
            return false;
        }

        XmlElement childModels =
            ele.getChild("ChildModels", 0);
        Iterator<XmlElement> colIterator = childModels
            .getChildrenNamed("Model");

        while (colIterator.hasNext()) {
            XmlElement col = colIterator.next();
            String modelType = col.getAttribute("modelType");

            if ("DBColumn".equals(modelType)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Heading key passed to writeHeading; getTypeKey below returns the per-column label key.
     */
    protected String getTitleKey() {
        return ReportStrings.COLUMN_SUMMARY;
    }

    protected String getTypeKey() {
        return ReportStrings.COLUMN;
    }

}
