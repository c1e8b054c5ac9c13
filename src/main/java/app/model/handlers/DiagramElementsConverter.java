/*
 * Writes a section listing the shapes referenced under the parent diagram's ChildShapes, one row
 * per DiagramElementRef. doProcess first checks the project setting and then takes the diagram as
 * the element's parent. It returns true early when there is no diagram, no ChildShapes or no
 * DiagramElementRef entries. Because of this order, the item header and section heading are
 * written only when at least one row will follow. Each reference becomes a NodeItem, and the
 * finished table is rendered through the context's index writer.
 */
package app.model.handlers;

import app.report.html.HtmlReportContext;
import app.report.html.ReportStrings;
import app.table.HeadingWriter;
import app.table.ModelItem;
import app.table.NodeItem;
import app.table.TableBuilder;
import app.xml.XmlElement;
import html.builder.HtmlWriter;
import html.builder.Table2;
import html.builder.TableRenderer;
import java.util.Iterator;
import v.nodes.ItemHeaderWriter;

public class DiagramElementsConverter extends ElementHandler {

    @Override
    public boolean doProcess(HtmlReportContext context, XmlElement element, ItemHeaderWriter headerfWriter) {
        // This is the only exit that returns false, and it means the setting is off. Every other
        // path returns true, whether or not a table was written.
        if (!context.getProject().getSettings().isDiagramElementsEnabled()) {
            return false;
        }

        // Finding the diagram element
        XmlElement diagram = element.getParent();

        if (diagram == null) {
            return true;
        }
        if (!diagram.hasChild("ChildShapes")) {
            return true;
        }

        // Setting up decomposition
        XmlElement shapeList = diagram.getChild("ChildShapes", 0);
        Iterator childShapes = shapeList.getChildren("DiagramElementRef");

        if (!childShapes.hasNext()) {
            return true;
        }

        // Adding heading
        headerfWriter.write();

        // Setting up rendering
        HtmlWriter writer = context.getIndexWriter();
        // The item header was written just before this heading, and only after all the empty
        // checks. Elements that contain nothing therefore get no header at all.
        HeadingWriter.writeHeading(writer, ReportStrings.ELEMENTS_CONTAINED);

        // Table creation and population
        Table2 table = new Table2(true);
        TableBuilder.addTwoHeaderCells(table, ReportStrings.NAME, ReportStrings.DESCRIPTION, true);
        // Add a row for each contained element
        while (childShapes.hasNext()) {
            XmlElement child = (XmlElement) childShapes.next();

            String id = child.getAttribute("model");
            String name = child.getAttribute("name");

            String type = child.getAttribute("modelType");
            // triggerType stays null for model types not named below. Start and intermediate
            // events read triggerModelType and end events read resultModelType. Tasks,
            // subprocesses and gateways each read their own *TypeModelType attribute, and every
            // one of these defaults to "".
            String triggerType = null;
            String displayModelType = child.getAttribute("displayModelType");

            if ("BPStartEvent".equals(type)) {
                triggerType = child.getAttribute("triggerModelType", "");
            }
            else if ("BPIntermediateEvent".equals(type)) {
                triggerType = child.getAttribute("triggerModelType", "");
            }
            else if ("BPEndEvent".equals(type)) {
                triggerType = child.getAttribute("resultModelType", "");
            }
            else if ("BPTask".equals(type)) {
                triggerType = child.getAttribute("taskTypeModelType", "");
            }
            else if ("BPSubProcess".equals(type)) {
                triggerType = child.getAttribute("subprocessTypeModelType", "");
            }
            else if ("BPGateway".equals(type)) {
                triggerType = child.getAttribute("gatewayTypeModelType", "");
            }

            NodeItem nodeItem = new NodeItem(id, name, type, triggerType, displayModelType, 1, null);

            // Rows whose documentation text is non-empty go through addItemValueRow, which
            // receives the raw reference element as well as the item. All other rows get a plain
            // row with an empty description.
            String documentation = child.getAttribute("documentaiton_plainText", (String) null);
            if (documentation != null && documentation.length() > 0) {
                TableBuilder.addItemValueRow(table, (ModelItem) nodeItem, child, context);
            } else {
                TableBuilder.addDiagramElementTextRow(table, nodeItem, "", context);
            }
        }

        // A blank row closes the table before it is rendered once through the same index writer as
        // the heading.
        TableBuilder.addBlankRow(table);

        // Rendering
        TableRenderer tableRenderer = new TableRenderer(writer);
        tableRenderer.writeTable(table);

        return true;
    }

    @Override
    protected boolean isForced() {
        return true;
    }
}
