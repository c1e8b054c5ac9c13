/*
 * Adds a references block for a model element to a report container: a spacer paragraph, a titled
 * row, a ReferenceTable listing the element's references and a footer. All of it is skipped when
 * the element has no references.
 */
package app.doc.tables;

import app.htmlelement.Container2;
import app.htmlelement.Paragraph2;
import app.report.export.ReportContext;
import app.model.ModelElement3;
import report.table.TableFooter;
import report.table.TitledRow;

public class CategorySection extends Section2 {

    private final String heading;
    public CategorySection() {
        this("Category");
    }
    /**
     * The heading goes into the title row next to the references label; the no-argument
     * constructor uses "Category".
     */
    public CategorySection(String heading) {
        super(27);
        this.heading = heading;
    }

    @Override
    public void render(Container2 container, ModelElement3 element, ReportContext context) {
        if (ReferenceChecks.hasReferences(element)) {
            Paragraph2 spaceAfterPara = new Paragraph2();
            container.addChild(spaceAfterPara);

            TitledRow section = new TitledRow(context.labels.references, heading, 0);
            container.addChild(section);
            ReferenceTable table = new ReferenceTable(element, context);
            container.addChild(table);
            TableFooter footer = new TableFooter();
            container.addChild(footer);
        }
    }
}
