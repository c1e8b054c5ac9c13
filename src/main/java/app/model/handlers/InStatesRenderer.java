/*
 * Writes an In States section listing the states referenced by an element's "inStates" property.
 * doProcess first checks the feature flag and that the property holds at least one ModelRef. It
 * then calls the item header writer, writes the heading and builds a Name/Description table with
 * one documentation row per ModelRef. Finally it renders that table to the index writer, returning
 * true only when the section was written.
 */
package app.model.handlers;

import app.report.html.HtmlReportContext;
import app.report.html.ReportStrings;
import app.table.HeadingWriter;
import app.table.TableBuilder;
import app.xml.XmlElement;
import html.builder.HtmlWriter;
import html.builder.Table2;
import html.builder.TableRenderer;
import java.util.Iterator;
import v.modelsearch.ModelFinder;
import v.nodes.ItemHeaderWriter;

/**
 * Renders the In States section: a single table with one row for each
 * {@code ModelRef} of the "inStates" model property.
 */
public class InStatesRenderer extends ElementHandler {

    @Override
    public boolean doProcess(HtmlReportContext context, XmlElement node, ItemHeaderWriter writer) {
        if (!context.getProject().getFeatures().isEnabled())
            return false;

        // A node without an "inStates" property has nothing to render.
        XmlElement props = ModelFinder.findModelProperty(node, "inStates");
        if (props == null || !props.hasChild("ModelRef")) {
            return false;
        }

        // The item header is written only after both checks pass, so elements with no in-states
        // get no header from this handler.
        writer.write();

        // compile the table
        HtmlWriter htmlWriter = context.getIndexWriter();
        HeadingWriter.writeHeading(htmlWriter, ReportStrings.IN_STATES);
        Table2 table = new Table2(true);
        TableBuilder.addTwoHeaderCells(table, ReportStrings.NAME, ReportStrings.DESCRIPTION, true);

        Iterator<XmlElement> it = props.getChildrenNamed("ModelRef");
        while (it.hasNext()) {
            XmlElement modelRef = it.next();
            if (modelRef == null) continue;

            // When this attribute is absent or empty, the row is built with an empty description
            // instead.
            String documentation = modelRef.getAttributeOrDefault("documentaiton_plainText", null);
            if (documentation != null && documentation.length() > 0) {
                // The same ModelRef is passed both as the row's subject and as its documentation
                // source.
                TableBuilder.addDocumentationRowFromModel(table, modelRef, modelRef, context, 1);
            }
            else {
                TableBuilder.addDocumentationRow(table, modelRef, "", context, 1);
            }
        }
        // A blank row closes the table after the last state row.
        TableBuilder.addBlankRow(table);

        TableRenderer renderer = new TableRenderer(htmlWriter);
        renderer.writeTable(table);

        return true;
    }
}
