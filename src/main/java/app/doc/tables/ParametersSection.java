/*
 * Adds a parameters block from the element's parameters collection, read with the non-composite
 * collection getter. After a single leading paragraph and title row, each parameter gets a
 * PropertyRows table, a footer, a RuleSpacer and a paragraph. A null collection or one with zero
 * elements adds nothing.
 */
package app.doc.tables;

import app.htmlelement.Container2;
import app.htmlelement.Paragraph2;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.report.export.ReportContext;
import report.table.TableFooter;
import report.table.TitledRow;

public class ParametersSection extends Section2 {

    public ParametersSection() {
        super(1);
    }

    @Override
    public void render(Container2 container, ModelElement3 element, ReportContext context) {
        ModelElementCollection parameterCollection = element.getModelPropertyAsMetaModelElementCollection("parameters");
        if (parameterCollection != null && parameterCollection.metaModelElementCount() > 0) {
            container.addChild(new Paragraph2());
            container.addChild(new TitledRow(context.labels.parametersTitle));
            for (ModelElement3 parameterElement : parameterCollection.toMetaModelElementArray()) {
                container.addChild(new PropertyRows(this, parameterElement, context));
                container.addChild(new TableFooter());
                container.addChild(new RuleSpacer());
                container.addChild(new Paragraph2());
            }
        }
    }
}
