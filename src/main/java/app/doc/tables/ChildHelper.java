package app.doc.tables;

import app.model.ModelElement3;

/**
 * Checks whether an element has child elements.
 *
 * <p>Description: This helper centralizes the predicate for whether child
 * elements exist. It creates no components and only evaluates the element.
 *
 * <p>Usage: Use only from FilteredChildSection when deciding to run.
 *
 * @see app.doc.tables.FilteredChildSection
 * @see app.doc.tables.ChildGroup
 */
class ChildHelper
{
    private ChildHelper() {
    }

    public static boolean hasChildren(ModelElement3 element)
    {
        // This checks for any child, with no filtering applied.
        return element.hasChildren();
    }
}
