/*
 * Builds the attribute table for one entry of the Properties sub-section, in property-array order.
 * Only properties whose type code is 7 produce rows. Among those, "name" becomes a linked or
 * escaped display name, "documentation" becomes the formatted documentation, and "modelType" is
 * left out. Any other name appears under its localized label when its escaped value is non-empty.
 */
package app.doc.tables;

import app.report.export.ReportContext;
import app.welbeno.ElementText;
import app.htmlelement.HtmlNode;
import app.htmlelement.Span;
import report.menu.ReportHelper;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.ModelProperty;
import report.table.TableBuilder;

@SuppressWarnings("hiding")
class PropertyRow2 extends TableBuilder
{
    final PropertiesHandler parent;
    public PropertyRow2(
            PropertiesHandler parent,
            ReportContext context,
            ModelElement3 property)
    {
        super(
                context.labels.title,
                context.labels.subtitle
             );

        this.parent = parent;

        // Attributes
        ModelProperty[] propertyArray = property.toModelPropertyArray();
        for (int idx = 0; idx < propertyArray.length; ++idx)
        {
            ModelProperty modelProperty = propertyArray[idx];
            String nm = modelProperty.getName();
            // The escaped value is computed for every property but is read only in the last branch
            // of the switch.
            String valueText = ElementText.escapeHtml(modelProperty.getValueAsString());
            int prpType = modelProperty.getPropertyType();

            // Any type code other than 7 falls through the switch and adds no row.
            switch (prpType)
            {
                case 7:
                    if (nm.equals("name"))
                    {
                        // This uses the same fallback as the block header: parsed link nodes go
                        // into a TableContent span, and a null or empty result falls back to the
                        // escaped display name.
                        HtmlNode[] nameChildren =
                                ElementText.parseLinks(ElementText.getElementDisplayName((ModelElement4)
                                        property), ReportHelper.resolveModel(property, context), context);
                        if (nameChildren != null && nameChildren.length > 0)
                        {
                            Span nameSpan = new Span("TableContent");
                            for (HtmlNode child : nameChildren)
                            {
                                nameSpan.addChild(child);
                            }
                            super.addComponentRow(context.labels.nameLabel, nameSpan);
                        }
                        else
                        {
                            super.addRow(context.labels.nameLabel, ElementText.escapeHtml(ElementText.getElementDisplayName((ModelElement4)
                                    property)), true);
                        }
                    }
                    else if (nm.equals("documentation"))
                    {
                        // The documentation is formatted from the whole element rather than from
                        // this property's value, so valueText is not used here.
                        String documentation = ElementText.formatDocumentationHtml(context, property, false);

                        super.addRow(context.labels.documentationLabel, documentation, false);
                    }
                    else if (!nm.equals("modelType"))
                    {
                        // For example, a property "owner" with an empty value is skipped, while
                        // one with a value gets its escaped text under the localized "owner"
                        // label.
                        if (valueText != null && valueText.length() > 0)
                        {
                            super.addRow(ElementText.localizeLabel(nm), valueText, true);
                        }
                    }
                    break;
            }
        }
    }
}
