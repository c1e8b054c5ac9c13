/*
 * Adds a Decomposed Diagram row to the inherited property list when an entry named
 * decomposedDiagramId has a child reference. The base writer is consulted first, and this entry is
 * handled only if the base did not write it.
 */
package app.model.handlers;

import html.builder.Table2;
import app.table.TableBuilder;
import app.report.html.HtmlReportContext;
import app.report.html.ReportStrings;
import app.xml.XmlElement;

/**
 * Adds a link to the decomposed diagram to the property list.
 */
public class DecomposedDiagramElement extends PropertyListWriter {

    @Override
    protected boolean writeProperty(HtmlReportContext context,
            XmlElement detailEle, Table2 table) {
        if (super.writeProperty(context, detailEle, table)) {
            return true;
        }

        final String entryName = detailEle.getAttributeOrDefault("name",
            "");

        if ("decomposedDiagramId".equals(entryName)) {
            // The first child, whatever its tag, is taken as the reference; with no child the
            // entry is reported as not written.
            XmlElement refEle = detailEle.getChildAt(0);

            if (refEle == null) {
                return false;
            }

            TableBuilder.addIndexedRow(table, ReportStrings.DECOMPOSED_DIAGRAM,
                refEle, context, 2);

            return true;
        }

        return false;
    }

}
