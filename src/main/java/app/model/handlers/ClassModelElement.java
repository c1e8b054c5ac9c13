/*
 * Adds a property row for a "classModel" entry that links to the class it references, and passes
 * every other entry to the inherited property writer.
 */
package app.model.handlers;

import html.builder.Table2;
import app.table.TableBuilder;
import app.report.html.HtmlReportContext;
import app.report.html.ReportStrings;
import app.xml.XmlElement;

/**
 * Handles classModel element.
 */
public class ClassModelElement extends PropertyListWriter {

    @Override
    protected boolean writeProperty(HtmlReportContext context,
            XmlElement detailEle, Table2 table) {
        final String entryName = detailEle
            .getAttributeOrDefault("name", "");

        // Only a classModel entry is handled here, and it is checked before the base writer. When
        // it lacks a ModelRef child, false is returned without falling through to the base writer.
        if ((detailEle != null) && entryName.equals("classModel")) {
            XmlElement refEle = detailEle.getChild(
                "ModelRef", 0);

            if (refEle == null) {
                return false;
            }

            TableBuilder.addIndexedRow(table, ReportStrings.CLASS,
                refEle, context, 1);

            return true;
        }

        return super.writeProperty(context, detailEle, table);
    }

}
