/*
 * Renders a Steps block for each use case attached to an element. Only Task, Activity, ActorNode
 * and ActorReference elements are inspected. For these, the attached meta model elements are read
 * as use cases, and each one gets its own titled row, StepListing, footer and spacing paragraphs,
 * in array order.
 */
package app.doc.tables;

import app.report.export.ReportContext;
import app.htmlelement.Container2;
import app.htmlelement.Paragraph2;
import app.model.Activity;
import app.model.ActorNode;
import app.model.ActorReference;
import app.model.MetaModelElements;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.Task;
import app.model.UseCase2;
import report.table.TableFooter;
import report.table.TitledRow;
import app.welbeno.ElementText;

/**
 * Generator for the Steps sub-section of html reports
 */
public class StepsHandler
        extends Section2
{
    public StepsHandler()
    {
        super(9);
    }

    @Override
    public void render(Container2 container, ModelElement3 element, ReportContext context)
    {
        // This stays null for any other kind of element, and the check below turns that into an
        // early return.
        MetaModelElements mmes = null;

        if (element instanceof Task)
        {
            mmes = ((Task) element).getMetaModelElements();
        }
        else if (element instanceof Activity)
        {
            mmes = ((Activity) element).getMetaModelElements();
        }
        else if (element instanceof ActorNode)
        {
            mmes = ((ActorNode) element).getMetaModelElements();
        }
        else if (element instanceof ActorReference)
        {
            mmes = ((ActorReference) element).getMetaModelElements();
        }

        // An element with no attached use cases adds nothing, so no empty Steps heading appears.
        if (mmes == null || mmes.isMetaModelElementEmpty())
        {
            return;
        }

        UseCase2[] elements = mmes.toMetaModelElementArray();

        for (int i = 0; i < elements.length; i++)
        {
            UseCase2 uc = elements[i];

            container.addChild(new Paragraph2());
            // The heading is the use case's display name rather than a fixed label.
            container.addChild(new TitledRow(ElementText.getElementDisplayName((ModelElement4) uc)));
            container.addChild(new StepListing(this, uc, context));
            container.addChild(new TableFooter());
            container.addChild(new Paragraph2());
        }
    }
}
