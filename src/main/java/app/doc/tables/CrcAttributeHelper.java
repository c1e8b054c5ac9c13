package app.doc.tables;

import app.model.ModelElement3;

/**
 * Checks for CRC attribute availability.
 *
 * <p>Description: This helper centralizes the predicate for whether CRC
 * attributes exist. It creates no components and only evaluates the element.
 *
 * @see app.doc.tables.CrcAttributeGroup
 */
class CrcAttributeHelper
{
    private CrcAttributeHelper() {
    }

    public static boolean hasCrcAttributes(ModelElement3 element)
    {
        // This must match the child kind that CrcAttributeGroup iterates, or a titled section
        // could render with no rows.
        return element.childrenCount("CRCAttribute") > 0;
    }
}
