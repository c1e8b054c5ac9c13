/*
 * Adds the task sub-section for an element when its composite "taskType" property is set, wrapping
 * a TaskDetails table in a titled row, a footer and spacing paragraphs.
 */
package app.doc.tables;

import app.report.export.ReportContext;
import app.htmlelement.Container2;
import app.htmlelement.Paragraph2;
import app.model.ModelElement3;
import report.table.TableFooter;
import report.table.TitledRow;

/**
 * Report section for the task type of an element.
 */
public class TaskHandler
        extends Section2
{
    public TaskHandler()
    {
        super(11);
    }

    @Override
    public void render(Container2 container, ModelElement3 element, ReportContext context)
    {
        ModelElement3 subPrc = element.getModelPropertyAsCompositeMetaModelElement("taskType");
        // subPrc holds the task type here; when it is null the container is left unchanged.
        if (subPrc != null)
        {
            container.addChild(new Paragraph2());
            container.addChild(new TitledRow(context.labels.taskLabel));
            container.addChild(new TaskDetails(this, subPrc, context));
            container.addChild(new TableFooter());
            container.addChild(new Paragraph2());
        }
    }
}
