/*
 * Builds a title, type and attributes table for one model element. The name row comes first, as
 * parsed link nodes when the display name yields any, otherwise as escaped text. The type name
 * follows, and then one row per property, with element-valued properties expanded into a nested
 * ModelPropertiesTable.
 */
package app.doc.tables;

import app.report.export.ReportContext;
import app.welbeno.ElementText;
import app.htmlelement.HtmlNode;
import app.htmlelement.Span;
import app.project.IconProvider;
import report.menu.ReportHelper;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.ModelProperty;

/**
 * Table block showing a model element's name, its type and its properties. Properties whose value is itself a model
 * element are shown as a nested properties table.
 */
class PropertyBlock extends TextRow
{
    final TriggerSection2 parent;
    public PropertyBlock( TriggerSection2 parent, ModelElement3 element, ReportContext context)
    {
        super(
                context.labels.title,
                context.labels.subtitle
             );

        this.parent = parent;

        // Property Block Header
        HtmlNode[] nameChildren =
                ElementText.parseLinks(ElementText.getElementDisplayName((ModelElement4)
                        element), ReportHelper.resolveModel(element, context), context);
        // parseLinks may return null or an empty array; in both cases the escaped plain display
        // name is used, so the title row is never missing.
        if (nameChildren != null && nameChildren.length > 0)
        {
            Span nameSpan = new Span("TableContent");
            for (HtmlNode child : nameChildren)
            {
                nameSpan.addChild(child);
            }
            super.addComponentRow(context.labels.title, nameSpan);
        }
        else
        {
            super.addRow(context.labels.title, ElementText.escapeHtml(ElementText.getElementDisplayName((ModelElement4)
                    element)), true);
        }
        super.addRow(context.labels.typeLabel, IconProvider.getInstance().getTypeName(element.getModelType()), true);


        // Property Block Attributes
        ModelProperty[] propertyArray = element.toModelPropertyArray();
        // A null property array leaves the block with only the name and type rows.
        if (propertyArray != null)
        {
            for (ModelProperty modelProperty : propertyArray)
            {
                String nm = modelProperty.getName();
                // The name is already shown in the title row, so the "name" property is skipped
                // here.
                if ("name".equals(nm))
                {
                    continue;
                }

                // The model element check runs before the "triggers" test, so a triggers property
                // whose value is a model element still gets a nested table; only triggers values
                // that are not model elements are dropped.
                if (modelProperty.getValueAsObject() instanceof ModelElement3)
                {
                    ModelElement3 objectValue = (ModelElement3) modelProperty.getValueAsObject();
                    if ( objectValue != null)
                    {
                        ModelPropertiesTable relationshipTable = new ModelPropertiesTable( objectValue, context);
                        super.addComponentRow(ElementText.localizeLabel(nm), relationshipTable);
                    }
                }
                else if ("triggers".equals(nm))
                {
                    continue;
                }
                else
                {
                    // Any remaining property is left to the inherited addModelProperty formatting.
                    super.addModelProperty(element, modelProperty, context);
                }
            }
        }
    }

}
