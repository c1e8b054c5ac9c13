/*
 * Adds a "type" property to a property table as a nested name/value table built from the model
 * that the property holds. The inherited writer gets the first chance at every property.
 * writeProperty sends only properties named "type" to convertTypeProperty, which walks that
 * model's ModelProperties children and passes each one to addModelProperty. A true result means
 * the property was written, and false leaves it to other handling.
 */
package app.model.handlers;

import app.diagram.state.ExportMessages;
import app.report.html.HtmlReportContext;
import app.report.html.ReportStrings;
import app.table.TableBuilder;
import app.xml.XmlElement;
import html.builder.Table2;
import java.util.Iterator;

public class DataTypeConverter extends PropertyListWriter {

    /**
     * If the base class already wrote the row, it returns true and nothing below runs. A base rule
     * for "type" would therefore win over the nested-table handling here.
     */
    @Override
    protected boolean writeProperty(HtmlReportContext context, XmlElement property, Table2 table) {
        if (super.writeProperty(context, property, table)) {
            return true;
        }

        String name = property.getAttribute("name");

        if ("type".equals(name)) {
            return convertTypeProperty(context, property, table);
        }
        return false;
    }

    /**
     * Returns false when the property has no Model child, so no empty nested table is added. Only
     * the first Model and its first ModelProperties child are read.
     */
    private boolean convertTypeProperty(HtmlReportContext context, XmlElement property, Table2 table) {
        if (property.countChildren("Model") == 0) {
            return false;
        }

        String propertyName = ExportMessages.translate(property.getAttribute("displayName"));

        Table2 internal = new Table2(false);
        TableBuilder.addTwoHeaderCells(internal, ReportStrings.NAME, ReportStrings.VALUE, false);

        XmlElement model = property.getChild("Model", 0);
        Iterator modelProperties = model.getChild("ModelProperties", 0).children();

        while (modelProperties.hasNext()) {
            XmlElement modelProperty = (XmlElement) modelProperties.next();
            addModelProperty(context, model, modelProperty, internal);
        }

        TableBuilder.addBlankRow(internal);
        TableBuilder.addNestedTableRow(table, propertyName, internal);
        return true;
    }

    /**
     * Turns one model property into at most one row. Documentation is shown formatted only when
     * its plain text is non-empty. modelType shows the owning model's translated display type
     * instead of its own value. Any other property needs a non-empty value, so a value of ""
     * produces no row.
     */
    private void addModelProperty(HtmlReportContext context, XmlElement model, XmlElement property, Table2 table) {
        String name = property.getAttribute("name", "");
        String displayName = ExportMessages.translate(property.getAttribute("displayName"));
        String value = property.getAttribute("value", "");

        if ("documentation".equals(name) && property.getAttribute("plainTextValue").length() == 0) {
            return;
        }

        if ("documentation".equals(name)) {
            TableBuilder.addValueRow(table, displayName, property, context);
            return;
        }

        if (name.equals("modelType")) {
            TableBuilder.addEscapedTextRow(table, displayName, ExportMessages.translate(model.getAttribute("displayModelType")));
        }
        else {
            // Normal text
            if (value.length() != 0) {
                TableBuilder.addEscapedTextRow(table, displayName, value);
            }
        }
    }


}
