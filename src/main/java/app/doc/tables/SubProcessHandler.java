/*
 * Adds the sub-process sub-section for an element when its composite "subProcessType" property is
 * set. It places a SubProcessDetails table between a titled row and a footer, with spacing
 * paragraphs around them.
 */
package app.doc.tables;

import app.report.export.ReportContext;
import app.htmlelement.Container2;
import app.htmlelement.Paragraph2;
import app.model.ModelElement3;
import report.table.TableFooter;
import report.table.TitledRow;

/**
 * Report section for the sub-process type of an element.
 */
public class SubProcessHandler
        extends Section2
{
    public SubProcessHandler()
    {
        super(10);
    }

    @Override
    public void render(Container2 container, ModelElement3 element, ReportContext context)
    {
        ModelElement3 subPrc = element.getModelPropertyAsCompositeMetaModelElement("subProcessType");
        // Without a sub-process type, nothing is added to the container.
        if (subPrc != null)
        {
            container.addChild(new Paragraph2());
            container.addChild(new TitledRow(context.labels.subProcessLabel));
            container.addChild(new SubProcessDetails(this, subPrc, context));
            container.addChild(new TableFooter());
            container.addChild(new Paragraph2());
        }
    }
}
