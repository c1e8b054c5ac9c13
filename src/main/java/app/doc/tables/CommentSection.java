package app.doc.tables;

import java.util.Iterator;

import app.htmlelement.Container2;
import app.htmlelement.HtmlLink;
import app.htmlelement.HtmlTable;
import app.htmlelement.Paragraph2;
import app.htmlelement.TableCell;
import app.htmlelement.TableRow;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.report.export.ReportContext;
import report.table.TableFooter;
import report.table.TitledRow;

/**
 * Renders element comments.
 *
 * <p>Description: This table section appends a titled group of comment entries
 * when comments exist. It creates a paragraph, a titled row, comment rows, and a
 * footer row on demand.
 *
 * <p>Usage: Use only from section factories that emit the comments section.
 *
 * @see app.doc.tables.CommentGroup
 */
public class CommentSection extends Section2 {
    public CommentSection()
    {
        super(13);
    }

    @Override
    public void render(Container2 container, ModelElement3 element, ReportContext context)
    {
        ModelElementCollection compositeCollection = element.getModelPropertyAsCompositeMetaModelElementCollection("comments");
        // Comments are rendered only when the collection exists and has at least one entry.
        // Otherwise no title is emitted.
        if (compositeCollection != null)
        {
            Iterator commentIterator = compositeCollection.metaModelElementIterator();

            if (commentIterator.hasNext())
            {
                Paragraph2 paragraph = new Paragraph2();
                container.addChild(paragraph);

                TitledRow titledRow = new TitledRow(context.labels.commentsTitle);
                container.addChild(titledRow);

                while (commentIterator.hasNext())
                {
                    ModelElement3 commentElement = (ModelElement3)commentIterator.next();

                    // Each comment gets a named anchor with its ID so that links can point to that
                    // particular comment.
                    HtmlLink commentLink = HtmlLink.withName(commentElement.getId());
                    container.addChild(commentLink);

                    // A thin spacer row separates consecutive comment tables.
                    HtmlTable out = new HtmlTable();
                    TableRow row = new TableRow();
                    row.addCell(new TableCell("TableCellSpaceHolder5PxTall"));
                    out.addRow(row);
                    container.addChild(out);

                    container.addChild(new CommentGroup(this, context, commentElement));
                    container.addChild(new TableFooter());

                    paragraph = new Paragraph2();
                    container.addChild(paragraph);
                }
            }
        }
    }
}
