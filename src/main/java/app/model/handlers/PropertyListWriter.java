/*
 * Writes an element's properties as a Name/Value table on the index writer, sending each
 * ModelProperties child through writeProperty, which picks a row kind by name and content and
 * reports whether it added a row. doProcess returns false only when properties are hidden.
 */
package app.model.handlers;

import v.nodes.ItemHeaderWriter;
import app.report.html.HtmlReportContext;
import app.report.html.ReportStrings;
import app.table.TableBuilder;
import app.diagram.state.ExportMessages;
import app.xml.XmlElement;
import html.builder.HtmlWriter;
import html.builder.Table2;
import html.builder.TableRenderer;

import java.util.Iterator;

/**
 * Writes the property list
 */
@Deprecated
public class PropertyListWriter  extends ElementHandler {

    @Override
    public boolean doProcess(HtmlReportContext context, XmlElement element, ItemHeaderWriter namer) {

        if (!context.getProject().getContentSettings().isShowProperties()) return false;

        boolean written = false;
        HtmlWriter writer = context.getIndexWriter();

        Table2 detailsTable = new Table2(true);
        TableBuilder.addTwoHeaderCells(detailsTable, ReportStrings.NAME, ReportStrings.VALUE, true);

        // ModelProperties is used without a null check, so the element must have one.
        XmlElement propertiesElement = element.getChild("ModelProperties", 0);
        Iterator iterator = propertiesElement.childIterator();
        while (iterator.hasNext()) {
            XmlElement property = (XmlElement) iterator.next();
            if (writeProperty(context, property, detailsTable)) {
                written = true;
            }
        }

        //Do not write out headers, if we do not have any properties
        if (written) {
            namer.write();
            TableBuilder.addBlankRow(detailsTable);
            TableRenderer renderer = new TableRenderer(writer);
            renderer.writeTable(detailsTable);
        } else if (!context.getProject().isSkipEmptySections()) {
            // With no rows, the item header is still written unless the project skips empty
            // sections, and the empty table is never rendered.
            namer.write();
        }

        return true;
    }

    /**
     * Returns true only when a row was added to detailsTable.
     */
    protected boolean writeProperty(HtmlReportContext context,XmlElement property, Table2 detailsTable) {
        String name = property.getAttribute("name");
        String displayName = ExportMessages.translate(property.getAttribute("displayName"));
        String value = property.getAttributeOrDefault("value","");

        // Checks run in order, so the general documentation branch sees only documentation with
        // plain text, and text properties never get a row.
        if ("name".equals(name) || "modelType".equals(name)) {
            return false;
        } else if (property.getChildCount() == 0 && value.length() == 0) {
            return false;
        } else if ("documentation".equals(name) && property.getAttribute("plainTextValue").length() == 0) {
            return false;
        } else if ("text".equals(name)) {
            return false;
        } else if ("documentation".equals(name)) {
            TableBuilder.addValueRow(detailsTable, displayName, property, context);
        } else if ("stereotypes".equals(name) && property.getChild("ModelRef", 0) != null) {
            TableBuilder.addStereotypeRow(detailsTable, displayName, property, context.getProject().getStereotypeLookup());
        }
        else if ("diagramId".equals(name)) {
            // By this point the property has children or a value; a first child becomes a diagram
            // link at level 2, otherwise the Diagram row is left empty.
            XmlElement diagram = property.getChildAt(0);
            if (diagram != null) {
                TableBuilder.addIndexedRow(detailsTable, ReportStrings.DIAGRAM, diagram, context, 2);
            } else {
                TableBuilder.addEscapedTextRow(detailsTable, ReportStrings.DIAGRAM, "");
            }
        }
        else if (property.countChildren("ModelRef") == 1 && !property.getTagName().equals("ModelRefsProperty") && !property.getTagName().equals("ModelOrDiagramElementRefsProperty")) {
            // Reached only for exactly one ModelRef when the tag is neither of the two
            // multi-reference property kinds.
            XmlElement ref = property.getChild("ModelRef", 0);
            TableBuilder.addIndexedRow(detailsTable, displayName, ref, context, 1);
        } else if (name.equals("transitTo")||name.equals("transitFrom") ) {
            // transitTo and transitFrom that missed the single-reference case are written as
            // association rows.
            TableBuilder.addAssociationRows(property, detailsTable, context);
        } else if (value.length() > 0) {
            // Angle brackets in the value are escaped before it becomes a text row.
            TableBuilder.addEscapedTextRow(detailsTable, displayName, HtmlWriter.escapeAngleBrackets(value));
        } else {
            return false;
        }

        return true;
    }
}
