/*
 * Writes the diagram comments part of the report: a Comments heading, an empty header-line table
 * as a separator, then one table per comment model listing its name and non-empty properties.
 * Everything goes straight to the context's index writer in document order.
 */
package app.export.sections;

import java.util.Collections;
import java.util.Iterator;

import app.diagram.state.ExportMessages;
import app.report.html.HtmlReportContext;
import app.report.html.ReportStrings;
import html.tags.HtmlTags;
import html.builder.Cell2;
import html.builder.HtmlWriter;
import html.builder.Row2;
import html.builder.Table2;
import html.builder.TableRenderer;
import html.builder.Tag2;
import app.table.TableBuilder;
import app.xml.XmlElement;

public class CommentsSection {

    /**
     * Returns false and writes nothing when the diagram has no DiagramComments child; otherwise
     * returns true after writing the heading, the tables and a closing paragraph.
     */
    public boolean writeComments(HtmlReportContext context, XmlElement diagramElement) throws Exception {
        XmlElement comments = diagramElement.getChildElement("DiagramComments", 0);
        if (comments==null)
            return false;
        HtmlWriter indexWriter = context.getIndexWriter();
        TableRenderer renderer = new TableRenderer(indexWriter);

        Tag2 heading = new Tag2(HtmlTags.SPAN, 0);
        heading.setCssClass("Heading2");
        indexWriter.writeTag(heading);
        indexWriter.writeRaw(ReportStrings.COMMENTS);
        indexWriter.writeTag(heading.toClosingTag());
        Table2 block = new Table2(true);

        Row2 row = new Row2("TableHeaderLine", false);
        Cell2 cell = new Cell2(null);
        row.addCell(cell);
        block.addRow(row);

        renderer.writeTable(block);
        indexWriter.writeLineBreak();

        Iterator models = comments.getChildElements("Model");
        while (models.hasNext()) {
            XmlElement model = (XmlElement)models.next();
            block = new Table2(true);

            String name = model.getAttributeOrDefault("name", "");
            // An empty name is replaced by a single space so the header cell is never empty.
            TableBuilder.addEncodedHeaderCell(block, (name.length() == 0) ? " " : name, true);

            XmlElement modelProperties = model.getChildElement("ModelProperties", 0);
            // A model without ModelProperties still gets its header row and blank row, just no
            // property rows.
            Iterator collectionProperties = (modelProperties == null)
                    ? Collections.emptyIterator()
                    : modelProperties.getAllChildElements();
            while (collectionProperties.hasNext()) {
                XmlElement property = (XmlElement)collectionProperties.next();
                String propName = property.getAttribute("name");
                String propDisplayName = ExportMessages.translate(property.getAttribute("displayName"));
                String propValue = property.getAttribute("value");

                // A documentation property with empty plain text writes nothing, since the next
                // branch also excludes documentation; name and modelType properties are never
                // listed.
                if ("documentation".equals(propName) && property.getAttribute("plainTextValue").length() > 0) {
                    TableBuilder.addValueRow(block, propDisplayName, property, context);
                } else if (!"documentation".equals(propName) && !"name".equals(propName) &&
                        !"modelType".equals(propName) &&
                        propValue.length() > 0) {
                    TableBuilder.addEscapedTextRow(block, propDisplayName, propValue);
                }
                if (!"url".equals(propName) && !"modelType".equals(propName) && propValue.length() > 0) {}
            }
        // These lines are still inside the per-model loop: each model's table is closed with a
        // blank row and rendered before the next model is read.
        TableBuilder.addBlankRow(block);
        TableRenderer tr = new TableRenderer(indexWriter);
        tr.writeTable(block);
        // A paragraph separates tables only when another model follows; the one after the loop
        // ends the section.
        if (models.hasNext())
            indexWriter.writeParagraph();
        }
        indexWriter.writeParagraph();
        return true;
    }
}
