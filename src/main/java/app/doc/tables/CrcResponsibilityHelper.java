package app.doc.tables;

import app.model.ModelElement3;

/**
 * Checks for CRC responsibility availability.
 *
 * <p>Description: This helper centralizes the predicate for whether CRC
 * responsibilities exist. It creates no components and only evaluates the element.
 *
 * <p>Usage: Use only from CrcResponsibilitySection when deciding to run.
 *
 * @see app.doc.tables.CrcResponsibilitySection
 * @see app.doc.tables.CrcResponsibilityGroup
 */
class CrcResponsibilityHelper
{
    private CrcResponsibilityHelper() {
    }

    public static boolean hasCrcResponsibilities(ModelElement3 element)
    {
        // This must agree with the "CRCResponsibility" child kind iterated in
        // CrcResponsibilityGroup.
        return element.childrenCount("CRCResponsibility") > 0;
    }
}
