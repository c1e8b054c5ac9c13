package app.doc.tables;

import app.model.ModelElement3;
import app.model.ModelElement4;
import app.report.export.ReportContext;
import report.table.TableBuilder;

/**
 * Defines table rows for CRC responsibilities.
 *
 * <p>Description: This table subclass renders the list of CRC responsibilities
 * into rows, each with its collaborator.
 *
 * <p>Usage: Use only from CrcResponsibilitySection when rendering CRC responsibilities.
 *
 * @see app.doc.tables.CrcResponsibilitySection
 * @see app.doc.tables.CrcResponsibilityHelper
 */
class CrcResponsibilityGroup extends TableBuilder {
    final CrcResponsibilitySection owner;

    public CrcResponsibilityGroup(CrcResponsibilitySection owner, ModelElement3 element, ReportContext context)
    {
        super(context);
        this.owner = owner;

        java.util.Iterator responsibilityIterator = element.childIterator("CRCResponsibility");

        while (responsibilityIterator.hasNext())
        {
            ModelElement3 responsibilityElement = (ModelElement3)responsibilityIterator.next();

            String name = app.welbeno.ElementText.escapeHtml(app.welbeno.ElementText.getElementDisplayName((ModelElement4) responsibilityElement));
            // The collaborator value is HTML escaped like the name, and the last argument
            // to addRow is the same as for the name.
            String collaborator = app.welbeno.ElementText.escapeHtml(responsibilityElement.getModelPropertyAsString("collaborator"));
            addRow(name, collaborator, true);
        }
    }
}
