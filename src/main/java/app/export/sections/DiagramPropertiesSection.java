/*
 * Writes a two-column Name/Value table of a diagram's DiagramProperties, one escaped row per
 * property with a non-empty value.
 */
package app.export.sections;

import java.util.Iterator;

import app.diagram.state.ExportMessages;
import app.report.html.HtmlReportContext;
import app.report.html.ReportStrings;
import html.builder.HtmlWriter;
import html.builder.Table2;
import html.builder.TableRenderer;
import app.table.TableBuilder;
import app.xml.XmlElement;

public class DiagramPropertiesSection {

    /**
     * Always returns true. The table, its blank row and the following paragraph are written only
     * if at least one row was added; e.g. properties valued "", "A" and "" give a one-row table,
     * while all-empty ones or a missing DiagramProperties child write nothing.
     */
    public boolean writeProperties(HtmlReportContext context, XmlElement diagram) throws Exception {
        HtmlWriter indexWriter = context.getIndexWriter();
        TableRenderer tableRenderer = new TableRenderer(indexWriter);
        Table2 table = new Table2(true);

        // The header row is added up front and simply dropped with the table when no property
        // qualifies.
        TableBuilder.addTwoHeaderCells(table, ReportStrings.NAME, ReportStrings.VALUE, true);
        boolean have_properties = false;

        XmlElement diagramProperties = diagram.getChildElement("DiagramProperties", 0);
        if (diagramProperties != null) {
            Iterator it = diagramProperties.getAllChildElements();
            while (it.hasNext()) {
                XmlElement diagramProperty = (XmlElement)it.next();
                String diagramDisplayName = ExportMessages.translate(diagramProperty.getAttribute("displayName"));
                String diagramValue = diagramProperty.getAttribute("value");
                if (diagramValue.length() > 0) {
                    TableBuilder.addEscapedTextRow(table, diagramDisplayName, diagramValue);
                    have_properties = true;
                }
            }
            if (have_properties) {
                TableBuilder.addBlankRow(table);
                tableRenderer.writeTable(table);
                indexWriter.writeParagraph();
            }
        }

        return true;
    }

}
