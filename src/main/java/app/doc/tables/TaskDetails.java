/*
 * Builds the details table for a task type element in property-array order. Message and
 * implementation properties holding a model element expand into a nested ModelPropertiesTable, and
 * taskRef becomes a model value row. The performer property is left out, and every other property
 * uses the generic addModelProperty.
 */
package app.doc.tables;

import app.report.export.ReportContext;
import app.welbeno.ElementText;
import app.model.ModelElement3;
import app.model.ModelProperty;

/**
 * Table of the properties of an element's task type.
 */
class TaskDetails extends TextRow
{
    final TaskHandler parent;
    public TaskDetails(
            TaskHandler parent,
            ModelElement3 task,
            ReportContext context)
    {
        super(
                context.labels.title,
                context.labels.subtitle
             );

        this.parent = parent;

        ModelProperty[] attrs = task.toModelPropertyArray();
        // A null array is treated as empty, so no rows are added.
        int length = (attrs == null) ? 0 : attrs.length;
        for (int idx = 0; idx < length; ++idx)
        {
            ModelProperty m = attrs[idx];
            String nm = m.getName();

            if ("inMessage".equals(nm)
                    || "outMessage".equals(nm)
                    || "message".equals(nm)
                    || "implementation".equals(nm))
            {
                // These four names must hold a model element or null; the cast throws on any other
                // value, and a null value adds no row.
                ModelElement3 objValue = (ModelElement3) m.getValueAsObject();
                if (objValue != null)
                {
                    super.addComponentRow(
                            ElementText.localizeLabel(nm),
                            new ModelPropertiesTable(objValue, context)
                                         );
                }
            }
            else if ("taskRef".equals(nm))
            {
                ModelElement3 objValue = (ModelElement3) m.getValueAsObject();
                if (objValue != null)
                {
                    super.addModelValueRow(ElementText.localizeLabel(nm), objValue, context);
                }
            }
            else if ("performer".equals(nm))
            {
                // Because of this branch, the performer property never appears in this table.
                continue;
            }
            else
            {
                super.addModelProperty(task, m, context);
            }
        }
    }

}
