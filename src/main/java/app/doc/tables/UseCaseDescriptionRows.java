/*
 * Builds a name/value table for one use case description, one row per child. Labels and texts come
 * from a TextLookup resolved for the current diagram when one is found, falling back to the
 * child's escaped display name and its own description. Flow children are nested as
 * FlowOfEventTable components, and children of any other type are skipped.
 */
package app.doc.tables;

import app.diagram.sort.DiagramTextProvider;
import app.welbeno.ElementText;
import app.report.export.ReportContext;
import app2.lookup.TextLookup;
import app2.model.DescribedItem;
import app2.model.FlowModel;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.UseCaseDescription2;
import report.table.TableBuilder;

class UseCaseDescriptionRows extends TableBuilder
{
    final UseCaseSection owner;

    public UseCaseDescriptionRows(final UseCaseSection owner, final UseCaseDescription2 desc, final ReportContext ctx) {
        super(ctx.labels.nameHeader, ctx.labels.valueHeader);
        this.owner = owner;

        TextLookup lookup = ctx.getLinkResolver().resolve(ctx.getDiagram(), desc);
        final ModelElement3[] elements = desc.toChildrenArray();
        if ( elements != null ) {
            for ( final ModelElement3 c : elements ) {
                String plabel = null;
                // lookup may be null, and each null lookup result falls back on its own, so a
                // child can take its label from the lookup and its text from getDescription.
                if ( lookup != null ) plabel = lookup.labelOf(c);
                if ( plabel == null ) plabel = ElementText.escapeHtml(ElementText.getElementDisplayName((ModelElement4) c));
                if ( c instanceof DescribedItem ) {
                    final DescribedItem i = (DescribedItem) c;
                    String descr = null;
                    if ( lookup != null ) descr = lookup.nameOf(c);
                    if ( descr == null ) descr = i.getDescription();
                    addRow(plabel, descr, true);
                }
                else if ( c instanceof FlowModel ) {
                    final FlowModel flow = (FlowModel) c;
                    addComponentRow(plabel, new FlowOfEventTable(this, flow, lookup, ctx));
                }
            }
        }

        // A DiagramTextProvider lookup is refreshed once, after every child has been read through
        // it.
        if ( lookup instanceof DiagramTextProvider) ((DiagramTextProvider) lookup).refresh();
    }
}
