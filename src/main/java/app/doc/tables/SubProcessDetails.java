/*
 * Builds the details table for a sub-process type element, with one row per property in array
 * order. Some property names get special handling. A referenced process becomes a model value row,
 * and a diagram reference is resolved through the element's diagram repository. Input and output
 * property collections become nested ItemTypeRows subtables, and the model type becomes a type
 * name. Every other property goes through the generic addModelProperty.
 */
package app.doc.tables;

import app.diagram.Diagram2;
import app.report.export.ReportContext;
import app.welbeno.ElementText;
import app.project.IconProvider;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelProperty;

/**
 * Table of the properties of an element's sub-process type.
 */
class SubProcessDetails extends TextRow
{
    final SubProcessHandler parent;
    public SubProcessDetails(
            SubProcessHandler parent,
            ModelElement3 subProcess,
            ReportContext context)
    {
        super(
                context.labels.title,
                context.labels.subtitle
             );

        this.parent = parent;

        ModelProperty[] attrs = subProcess.toModelPropertyArray();
        // A null property array is treated as empty, which gives a table with no rows.
        int length = (attrs == null) ? 0 : attrs.length;
        for (int idx = 0; idx < length; ++idx)
        {
            ModelProperty m = attrs[idx];
            String nm = m.getName();

            if ("processRef".equals(nm))
            {
                // The cast requires the processRef value to be a model element or null; a null
                // value adds no row.
                ModelElement3 objValue = (ModelElement3) m.getValueAsObject();
                if (objValue != null)
                {
                    super.addModelValueRow(ElementText.localizeLabel(nm), objValue, context);
                }
            }
            else if ("diagramRefId".equals(nm))
            {
                String diagID = m.getValueAsString();
                if (diagID != null && diagID.length() > 0)
                {
                    // The stored ID is looked up in the repository; an empty ID, or one that finds
                    // no diagram, adds no row.
                    Diagram2 diag =
                        subProcess.getModelRepository().getDiagramRepository().findDiagram(diagID);

                    if (diag != null)
                    {
                        super.addElementValueRow(ElementText.localizeLabel(nm), diag, context);
                    }
                }
            }
            else if ("inputProperties".equals(nm) || "outputProperties".equals(nm))
            {
                ModelElementCollection objValue = (ModelElementCollection) m.getValueAsObject();

                // Null or empty collections are skipped, so the table never holds an empty nested
                // subtable.
                if ((objValue != null) &&!objValue.isMetaModelElementEmpty())
                {
                    addComponentRow(ElementText.localizeLabel(nm), new ItemTypeRows(this, objValue, context));
                }
            }
            else if (nm.equals("modelType"))
            {
                super.addRow(
                        context.labels.typeLabel,
                        IconProvider.getInstance().getTypeName(m.getValueAsString()),
                        true
                            );
            }
            else
            {
                super.addModelProperty(subProcess, m, context);
            }
        }
    }
}
