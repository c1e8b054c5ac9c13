package app.doc.tables;

import app.htmlelement.Container2;
import app.htmlelement.Paragraph2;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.report.export.ReportContext;
import report.table.TitledRow;

/**
 * Section that lists the I/O rules of an element.
 */
public class IoRulesSection extends Section2 {

    /**
     * Constructs the section with its section id.
     */
    public IoRulesSection() {
        // 21 is this section's id.
        super(21);
    }

    /**
     * Adds the I/O rules when the element defines any.
     */
    @Override
    public void render(Container2 container, ModelElement3 element, ReportContext context) {
        ModelElementCollection mec = element.getModelPropertyAsCompositeMetaModelElementCollection("ioRules");
        // The title is added only when there is at least one rule.
        if (mec != null && !mec.isMetaModelElementEmpty()) {
            container.addChild(new Paragraph2());
            container.addChild(new TitledRow(context.labels.ioRulesTitle));
            container.addChild(new CategoryList(mec, context));
        }
    }
}
