/*
 * Renders an element's comments as tables in one of two ways. doProcess writes them as a
 * standalone section, and fillCells writes them as one cell inside another table. Both paths build
 * each comment with buildComment. It uses the comment's name, or the unnamed text plus its
 * translated type, as the header and adds one row per non-empty property. isComment lets callers
 * test a comments property before calling fillCells.
 */
package app.model.handlers;

import v.nodes.ItemHeaderWriter;
import html.builder.Cell2;
import html.builder.HtmlWriter;
import html.builder.Table2;
import html.builder.TableRenderer;
import html.builder.Text2;
import app.diagram.state.ExportMessages;
import app.table.HeadingWriter;
import app.table.TableBuilder;
import v.modelsearch.ModelFinder;
import app.report.html.HtmlReportContext;
import app.report.html.ReportStrings;
import app.xml.XmlElement;
import java.util.Iterator;

/**
 * Writes the comments of an element.
 */
public class CommentsElement extends ElementHandler {

    @Override
    public boolean doProcess(
        HtmlReportContext context, XmlElement ele, ItemHeaderWriter writer) {
        // The feature switch gives false. A missing or empty comments property gives true with
        // nothing written, not even the item header.
        if (!context.getProject().getFeatures().showComments()) {
            return false;
        }

        XmlElement collectionEle = ModelFinder.findModelProperty(ele,
            "comments");

        if ((collectionEle == null) || (collectionEle.getChildCount() == 0)) {
            return true;
        }

        HtmlWriter html = context.getIndexWriter();
        Iterator<XmlElement> cursor = collectionEle.getChildren();

        writer.write();
        HeadingWriter.writeHeading(html, ReportStrings.COMMENTS);

        while (cursor.hasNext()) {
            XmlElement comment = cursor.next();
            // Each comment gets its own bordered table, with a paragraph break between tables but
            // none after the last.
            Table2 table = buildComment(context, comment, true);
            TableRenderer cellRenderer = new TableRenderer(html);
            cellRenderer.writeTable(table);

            if (cursor.hasNext()) {
                html.writeParagraph();
            }
        }

        return true;
    }

    public void fillCells(
            HtmlReportContext context, XmlElement commentsElement, Table2 table) {
        // All comments go into one cell, separated by line breaks, and that cell forms a single
        // Comments row in the caller's table.
        Cell2 cell = new Cell2("TableContentCell");

        Iterator<XmlElement> iterator = commentsElement.getChildrenNamed("Model");

        while (iterator.hasNext()) {
            XmlElement child = iterator.next();

            // Nested comment tables are built without inner borders, unlike the standalone ones in
            // doProcess.
            cell.addTable(buildComment(context, child, false));

            if (iterator.hasNext()) {
                cell.addText(new Text2("<br>", null));
            }
        }

        TableBuilder.addCellRow(table, ReportStrings.COMMENTS, cell);
    }

    private Table2 buildComment(
        final HtmlReportContext context, XmlElement comment,
        final boolean innerBorder) {
        Table2 table = new Table2(innerBorder);
        String name = comment.getAttributeOrDefault("name", "");

        // An unnamed comment is labelled with the unnamed text followed by its translated model
        // type.
        if (name.length() == 0) {
            final String key = ExportMessages
                .translate(comment
                    .getAttribute("displayModelType"));
            name = ReportStrings.UNNAMED + " " + key;
        }

        TableBuilder.addEncodedHeaderCell(table, name, innerBorder);

        Iterator<XmlElement> cursor = comment.getChild(
            "ModelProperties", 0).getChildren();

        while (cursor.hasNext()) {
            XmlElement detailEle = cursor.next();
            String elementName = detailEle.getAttribute("name");
            String displayName = ExportMessages.translate(detailEle
                .getAttribute("displayName"));
            String value = detailEle.getAttribute("value");

            // Documentation is shown only when its plain text is non-empty, and name and modelType
            // are never shown as rows. Any other property appears only when its value is
            // non-empty.
            if ("documentation".equals(elementName)
                && (detailEle.getAttribute("plainTextValue").length() > 0)) {
                TableBuilder.addValueRow(table, displayName, detailEle,
                    context);
            } else if (!"documentation".equals(elementName)
                && !"name".equals(elementName)
                && !"modelType".equals(elementName)
                && (value.length() > 0)) {
                TableBuilder.addEscapedTextRow(table, displayName, value);
            }

            if (!"url".equals(elementName)
                && !"modelType".equals(elementName)
                && (value.length() > 0)) {

            }
        }

        TableBuilder.addBlankRow(table);

        return table;
    }

    /**
     * True only for a non-null property whose name attribute is "comments" and that has at least
     * one child.
     */
    public static boolean isComment(XmlElement comments) {
        if (comments == null) {
            return false;
        }

        if (!"comments".equals(comments.getAttribute("name"))) {
            return false;
        }

        return (comments != null) && (comments.getChildCount() != 0);
    }
}
