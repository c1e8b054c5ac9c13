/*
 * Writes a Covered Lifelines section for an interaction, as a two-column table of each covered
 * lifeline's name and documentation. Nothing is written when model details are off or the
 * coveredLifeLines property is missing or empty. Rows are built inside a try block that logs any
 * exception. A failure there stops the table from being rendered after its heading is written, but
 * doProcess still returns true.
 */
package app.model.handlers;

import v.nodes.ItemHeaderWriter;
import html.builder.HtmlWriter;
import html.builder.Table2;
import html.builder.TableRenderer;
import app.table.HeadingWriter;
import app.table.TableBuilder;
import app.util.Logger;
import v.modelsearch.ModelFinder;
import app.report.html.HtmlReportContext;
import app.report.html.ReportStrings;
import app.xml.XmlElement;
import java.util.Iterator;

/**
 * Interaction coveredLifeLines element.
 */
public class CoveredLifelinesElement extends ElementHandler {

    @Override
    public boolean doProcess(
            HtmlReportContext context, XmlElement element,
            ItemHeaderWriter writer) {
        if (!context.getProject().getFeatures().showModelDetails()) {
            return false;
        }

        XmlElement lifelinesElement = ModelFinder.findModelProperty(element,
            "coveredLifeLines");

        // A missing or childless property returns true without writing the item header or heading.
        if ((lifelinesElement == null) || (lifelinesElement.getChildCount() == 0)) {
            return true;
        }

        writer.write();
        HtmlWriter html = context.getIndexWriter();
        HeadingWriter.writeHeading(html, ReportStrings.COVERED_LIFELINES);
        Table2 table = new Table2(true);
        TableBuilder.addTwoHeaderCells(table, ReportStrings.NAME,
            ReportStrings.DOCUMENTATION, true);

        try {
            Iterator cursor = lifelinesElement.getChildren();

            while (cursor.hasNext()) {
                XmlElement ele = (XmlElement) cursor.next();
                String documentation = ele.getAttributeOrDefault(
                    "documentaiton_plainText", (String) null);

                // A non-empty value picks the row that takes documentation from the lifeline
                // model; otherwise the row is given an empty documentation string.
                if ((documentation != null) && (documentation.length() > 0)) {
                    TableBuilder.addDocumentationRowFromModel(table, ele, ele,
                        context, 1);
                } else {
                    TableBuilder.addDocumentationRow(table, ele,
                        "", context, 1);
                }
            }

            // The blank row and the rendering sit inside the try block, so they are skipped when
            // any earlier row throws.
            TableBuilder.addBlankRow(table);
            TableRenderer cellRenderer = new TableRenderer(html);
            cellRenderer.writeTable(table);
        } catch (Exception ex) {
            Logger.error(ex);
        }

        return true;
    }

}
