/*
 * Builds a name/documentation table with one row per sub-diagram of a model element, formatting
 * each diagram's documentation text for the second column.
 */
package app.doc.tables;

import java.util.Iterator;

import app.welbeno.ElementText;
import app.report.export.ReportContext;
import app.model.ModelElement3;
import app.diagram.Diagram2;
import report.table.TableBuilder;

class CategoryItems extends TableBuilder
{
    final CategorySection2 owner;
    public CategoryItems(final CategorySection2 owner, final ModelElement3 element, final ReportContext ctx) {
        super(ctx.labels.nameHeader, ctx.labels.docHeader);
        this.owner = owner;

        final boolean wmd = ctx.isWholeModel();
        final Iterator it = element.subDiagramIterator();
        while ( it.hasNext() ) {
            final Diagram2 sub = (Diagram2) it.next();
            // Outside whole-model mode, sub-diagrams owned by a different project than the
            // context's are skipped by reference comparison, the same test
            // CategorySection2.hasSubDiagrams applies.
            if ( !wmd && sub.getProject()!=ctx.getProject() ) continue;
            final String doc = ElementText.formatElementDocumentation(ctx, sub);
            addElementRow(sub, doc, ctx, "Documentation", false);
        }
    }
}
