package app.doc.tables;

import app.model.ModelElement3;
import app.model.ModelElement4;
import app.report.export.ReportContext;
import report.table.TableBuilder;

/**
 * Defines table rows for CRC attributes.
 *
 * <p>Description: This table subclass renders the list of CRC attributes into
 * rows, one row per attribute.
 *
 * <p>Usage: Use only from RecordHandler when rendering CRC attributes.
 *
 * @see app.doc.tables.RecordHandler
 * @see app.doc.tables.CrcAttributeHelper
 */
class CrcAttributeGroup extends TableBuilder
{
    final RecordHandler owner;

    public CrcAttributeGroup(RecordHandler owner, ModelElement3 element, ReportContext context)
    {
        super(context.labels.title, context.labels.subtitle);
        this.owner = owner;

        // Only children of kind "CRCAttribute" become rows, one per attribute, in iterator order.
        java.util.Iterator attributeIterator = element.childIterator("CRCAttribute");

        while (attributeIterator.hasNext())
        {
            ModelElement3 attributeElement = (ModelElement3)attributeIterator.next();
            // The display name is HTML-escaped. The documentation goes through formatDocumentation
            // instead, so it is passed to addRow as already formatted.
            String name = app.welbeno.ElementText.escapeHtml(app.welbeno.ElementText.getElementDisplayName((ModelElement4) attributeElement));
            String doc = app.welbeno.ElementText.formatDocumentation(context, attributeElement, false);
            addRow(name, doc, true);
        }
    }
}
