/*
 * Renders an element's template parameters as a titled table built by TemplateRows, framed by
 * paragraphs and a footer. An element whose templateParameters collection is missing or empty
 * produces no output.
 */
package app.doc.tables;

import app.htmlelement.Container2;
import app.htmlelement.Paragraph2;
import app.report.export.ReportContext;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import report.table.TableFooter;
import report.table.TitledRow;

public class TemplateSection extends Section2
{
    public TemplateSection() {
        super(33);
    }

    @Override
    public void render(final Container2 container, final ModelElement3 element, final ReportContext ctx) {
        final ModelElementCollection params = element.getModelPropertyAsMetaModelElementCollection("templateParameters");
        if ( params==null || params.metaModelElementCount()<=0 ) return;

        container.addChild(new Paragraph2());
        container.addChild(new TitledRow(ctx.labels.templateTitle));
        container.addChild(new TemplateRows(this, params.toMetaModelElementArray(), ctx));
        container.addChild(new TableFooter());
        container.addChild(new Paragraph2());
    }
}
