/*
 * Builds one comment's property table, created by CommentSection once for each comment element. It
 * walks the comment's properties and turns selected ones into rows. Only properties of type code 7
 * are considered: name and documentation get dedicated rows, and the rest go through the default
 * property row.
 */
package app.doc.tables;

import app.model.ModelElement3;
import app.model.ModelProperty;
import app.report.export.ReportContext;
import report.table.TableBuilder;

/**
 * Defines table rows for comment entries.
 *
 * <p>Description: This table subclass renders comment properties into rows while
 * handling documentation formatting for the comment text.
 *
 * <p>Usage: Use only from CommentSection when rendering comments.
 *
 * @see app.doc.tables.CommentSection
 */
class CommentGroup extends TableBuilder {
    final CommentSection owner;

    public CommentGroup(CommentSection owner, ReportContext context, ModelElement3 element)
    {
        super(context.labels.title, context.labels.subtitle);
        this.owner = owner;

        ModelProperty properties[] = element.toModelPropertyArray();

        for (int i = 0; i < properties.length; ++i)
        {
            ModelProperty property = properties[i];
            String name = property.getName();
            String value = property.getValueAsString();

            // Properties of any other type code produce no row.
            switch (property.getPropertyType())
            {
                case 7:
                    if (name.equals("name"))
                    {
                        addRow(context.labels.nameLabel, value, true);
                    }
                    else if (name.equals("documentation"))
                    {
                        // The documentation row uses the element's formatted HTML documentation
                        // rather than the raw property value read above.
                        String documentation = app.welbeno.ElementText.formatDocumentationHtml(context, element, false);
                        addRow(context.labels.documentationLabel, documentation, false);
                    }
                    else if (!name.equals("modelType"))
                    {
                        // Empty values and the author, creation-time and last-modified properties
                        // are left out, as is modelType.
                        if ((value != null) && (value.length() > 0) && (!"pmAuthor".equals(name)) && (!"pmCreateDateTime".equals(name)) && (!"pmLastModified".equals(name)))
                        {
                            addModelProperty(element, property, context);
                        }
                    }
                    break;
            }
        }


    }
}
