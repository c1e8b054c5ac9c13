/*
 * Lists the escaped display names of the given use case descriptions, one text row each in array
 * order, as UseCaseSection's summary table.
 */
package app.doc.tables;

import app.welbeno.ElementText;
import app.report.export.ReportContext;
import app.model.ModelElement4;
import app.model.UseCaseDescription2;
import report.table.ElementTable;

class UseCaseTitles extends ElementTable
{
    final UseCaseSection owner;

    public UseCaseTitles(final UseCaseSection owner, final UseCaseDescription2[] descs, final ReportContext ctx) {
        super(ctx.labels.nameHeader, true);
        this.owner = owner;
        // descs must be non-null; UseCaseSection creates this table only with a non-empty array.
        for ( final UseCaseDescription2 d : descs ) {
            final String name = ElementText.getElementDisplayName((ModelElement4) d);
            super.addTextRow(ElementText.escapeHtml(name));
        }
    }
}
