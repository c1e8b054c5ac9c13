/*
 * Renders a category section that lists an element's sub-diagrams: paragraphs, a titled row, the
 * CategoryItems table and a footer. render first calls hasSubDiagrams, so an element with no
 * sub-diagram that would appear produces no output at all, not even the title.
 */
package app.doc.tables;

import java.util.Iterator;

import app.htmlelement.Container2;
import app.htmlelement.Paragraph2;
import app.report.export.ReportContext;
import app.model.ModelElement3;
import app.diagram.Diagram2;
import report.table.TableFooter;
import report.table.TitledRow;

public class CategorySection2 extends Section2
{
    private final String title, label;

    public CategorySection2() {this(null, "Category");}

    public CategorySection2(String title, String label) {
        super(31);
        this.title = title;
        this.label = label;
    }

    @Override
    public void render(final Container2 container, final ModelElement3 element, final ReportContext ctx) {
        if ( !hasSubDiagrams(element, ctx) ) return;

        container.addChild(new Paragraph2());
        String title = this.title;
        // A null title, as the no-argument constructor sets, falls back to the context's localized
        // category title.
        if ( title == null ) title = ctx.labels.categoryTitle;
        container.addChild(new TitledRow(title, label, 0));
        container.addChild(new CategoryItems(this, element, ctx));
        container.addChild(new TableFooter());
        container.addChild(new Paragraph2());
    }

    public static boolean hasSubDiagrams(final ModelElement3 element, final ReportContext ctx) {
        // In whole-model mode any sub-diagram counts; otherwise the scan stops at the first one
        // whose project is the context's project, and an empty iterator or no match gives false.
        if ( ctx.isWholeModel() ) {
            return element.subDiagramCount()>0;
        }
        else {
            final Iterator it = element.subDiagramIterator();
            while ( it.hasNext() ) {
                final Diagram2 sub = (Diagram2) it.next();
                if ( sub.getProject()==ctx.getProject() ) return true;
            }
            return false;
        }
    }
}
