/*
 * Builds a compact property subtable for one comment, placed inside the Comment row of each column
 * table in ColumnSection. It applies the same selection as CommentGroup. Only type-code-7
 * properties count: it writes a name row, a formatted documentation row, and the default row for
 * any other non-empty property except modelType and the author and timestamp properties.
 */
package app.doc.tables;

import app.model.ModelElement3;
import app.model.ModelProperty;
import app.report.export.ReportContext;
import report.table.SubtableBuilder;

/**
 * Defines table rows for comment entries.
 *
 * <p>Description: This table subclass renders selected comment properties into
 * rows.
 *
 * <p>Usage: Use from ColumnSection when rendering column comments.
 *
 * @see app.doc.tables.ColumnSection
 */
public class CommentItem extends SubtableBuilder {
    public CommentItem(ReportContext context, ModelElement3 comment)
    {
        super(context.labels.title, context.labels.subtitle);
        ModelProperty properties[] = comment.toModelPropertyArray();

        for (int i = 0; i < properties.length; ++i)
        {
            ModelProperty property = properties[i];
            String name = property.getName();
            String value = property.getValueAsString();

            switch (property.getPropertyType())
            {
                case 7:
                    if (name.equals("name"))
                    {
                        // The name value is passed as read, even when null or empty.
                        addRow(context.labels.nameLabel, value, true);
                    }
                    else if (name.equals("documentation"))
                    {
                        // Formats the whole comment's documentation into HTML rather than using
                        // the string value read above.
                        String documentation = app.welbeno.ElementText.formatDocumentationHtml(context, comment, false);
                        addRow(context.labels.documentationLabel, documentation, false);
                    }
                    else if (!name.equals("modelType"))
                    {
                        if ((value != null) && (value.length() > 0) && (!"pmAuthor".equals(name)) && (!"pmCreateDateTime".equals(name)) && (!"pmLastModified".equals(name)))
                        {
                            addModelProperty(comment, property, context);
                        }
                    }
                    break;
            }
        }
    }

}
