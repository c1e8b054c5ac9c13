package app.doc.tables;

import app.model.ModelElement3;
import app.report.export.ReportContext;
import report.table.TableBuilder;

/**
 * Defines table rows for child element lists.
 *
 * <p>Description: This table subclass renders child elements into rows using the
 * optional filter.
 *
 * <p>Usage: Use only from FilteredChildSection when rendering filtered children.
 *
 * @see app.doc.tables.FilteredChildSection
 */
class ChildGroup extends TableBuilder
{
    final FilteredChildSection owner;

    public ChildGroup(FilteredChildSection owner, ModelElement3 element, ReportContext context)
    {
        super(context.labels.title, context.labels.childSubtitle);
        this.owner = owner;

        // Get the iterator over children
        java.util.Iterator childIterator = owner.childrenOf(element);

        // A null iterator from an overriding childrenOf leaves the table without rows rather than
        // failing.
        if (childIterator == null)
            return;

        while (childIterator.hasNext())
        {
            ModelElement3 childElement = (ModelElement3)childIterator.next();

            // Apply the filter if one is provided
            if (owner.filter != null && !owner.filter.accepts(childElement))
                continue;

            // Get the formatted documentation
            String doc = app.welbeno.ElementText.formatDocumentationHtml(context, childElement, true);

            // Add the row with proper formatting
            if ((doc != null) && (doc.length() > 0))
                addRawModelRow(childElement, doc, context);
            else
                addEscapedModelRow(childElement, null, context);
        }
    }
}
