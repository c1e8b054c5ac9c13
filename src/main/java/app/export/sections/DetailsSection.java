/*
 * Writes the Details part of a diagram's report by handing each of its elements to a handler
 * chosen by modelType from the shared ElementHandlerRegistry. Shapes on the diagram are handled
 * first, then models returned by the context's result cache, so handler calls follow that order.
 */
package app.export.sections;

import java.util.Iterator;
import java.util.List;

import app.diagram.state.ExportMessages;
import app.report.html.HtmlReportContext;
import html.builder.Cell2;
import html.builder.HtmlWriter;
import html.builder.Row2;
import html.builder.Table2;
import html.builder.TableRenderer;
import html.builder.Tag2;
import html.tags.HtmlTags;
import app.menu.ElementHandler;
import app.menu.ElementHandlerRegistry;
import app.table.ShapeCache;
import app.xml.XmlElement;

public class DetailsSection {

    private static final String DETAILS_HEADING = "Details";

    /**
     * Nothing is written for a null diagram. Elements whose modelType has no registered handler
     * are skipped without any output.
     */
    public void writeDetails(HtmlReportContext context, XmlElement diagram) {
        HtmlWriter indexWriter = context.getIndexWriter();
        TableRenderer renderer = new TableRenderer(indexWriter);
        ShapeCache shapeCachet = context.getReferenceLookup();
        if (diagram != null) {
            Tag2 heading = new Tag2(HtmlTags.SPAN, 0);
            heading.setCssClass("Heading2");
            indexWriter.writeTag(heading);
            // The heading text goes through ExportMessages.translate, unlike the ReportStrings
            // headings of the other sections.
            indexWriter.writeRaw(ExportMessages.translate(DETAILS_HEADING));
            indexWriter.writeTag(heading.toClosingTag());
            Table2 block = new Table2(true);

            Row2 row = new Row2("TableHeaderLine", false);
            Cell2 cell = new Cell2(null);
            row.addCell(cell);
            block.addRow(row);

            renderer.writeTable(block);
            indexWriter.writeLineBreak();

            List shapes = shapeCachet.getShapes(diagram);

            ElementHandlerRegistry registry = ElementHandlerRegistry.getInstance();

            Iterator it = shapes.iterator();
            while (it.hasNext()) {
                XmlElement shape = (XmlElement)it.next();
                String shapeId = shape.getAttribute("id");
                // Only shapes whose id is in the context's text index and that carry a Model child
                // are handled; the shape itself is passed along with its model.
                if (shapeId!=null && context.getTextIndex().contains(shapeId)) {
                    XmlElement model = shape.getChildElement("Model", 0);
                    if (model != null) {
                        ElementHandler handler = registry.getHandler(model.getAttribute("modelType"));
                        if (handler != null) {
                            handler.handle(context, shape, model);
                        }
                    }
                }
            }

            List models = context.getResultCache().getModels(diagram);
            it = models.iterator();
            while (it.hasNext()) {
                XmlElement model = (XmlElement)it.next();
                if (model != null) {
                    ElementHandler handler = registry.getHandler(model.getAttribute("modelType"));
                    if (handler != null) {
                        // These models are passed with a null shape, so any handler registered for
                        // their type must accept null there.
                        handler.handle(context, null, model);
                    }
                }
            }
        }
    }

}
