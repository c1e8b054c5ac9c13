/*
 * Extends the element details table so that three properties of instance specification elements
 * get custom rows. Classifiers appear as a nested list of model rows, slots as a slot table, and
 * the specification as either a linked element or escaped text. Each property reaches
 * writeExtraProperty on its own. Any other property name or element type is passed to the parent's
 * handling unchanged.
 */
package app.report.extended;

import app.doc.tables.ElementDetails;
import app.model.InstanceSpecElement;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelProperty;
import app.model.SlotCollection;
import app.model.ValueSpecification;
import app.report.export.ReportContext;
import report.table.SubtableBuilder2;
import report.table.TableBuilder;

/**
 * Custom ElementDetails that renders special properties.
 *
 * <p>Description: This table subclass overrides property rendering to include
 * the classifiers, slots and specification of InstanceSpecification elements.
 *
 * <p>Usage: Use for exports with extended element-specific details.
 *
 * @see app.doc.tables.ElementDetails
 * @see app.report.extended.ExtendedSectionFactory
 */
class SpecialPropertyRenderer extends ElementDetails {
    public SpecialPropertyRenderer(ReportContext context) {
        super(context);
    }

    /**
     * Returns true for the three handled names on an InstanceSpecElement even when no row was
     * added, so an empty or absent value never reaches the parent handling.
     */
    @Override
    protected boolean writeExtraProperty(ModelElement3 element, ModelProperty property, TableBuilder table, ReportContext context)
    {
        String propertyName = property.getName();

        if ("classifiers".equals(propertyName) && element instanceof InstanceSpecElement)
        {
            ModelElementCollection classifierCollection = ((InstanceSpecElement)element).getClassifiers(false);

            // A null or empty classifier collection adds no row.
            if (classifierCollection != null && classifierCollection.metaModelElementCount() > 0)
            {
                SubtableBuilder2 subTable = new SubtableBuilder2(context.labels.title);

                ModelElement3[] classifiers = classifierCollection.toMetaModelElementArray();

                // Adds one model row per classifier in collection order, all inside a single
                // subtable row labeled with the localized property name.
                for (int i = 0; i < classifiers.length; i++)
                    subTable.addModelRow(classifiers[i], context);

                String displayName = app.welbeno.ElementText.localizeLabel(propertyName);
                table.addComponentRow(displayName, subTable);
            }

            return true;
        }

        if ("slots".equals(propertyName) && element instanceof InstanceSpecElement)
        {
            SlotCollection slotCollection = ((InstanceSpecElement)element).getSlots(false);

            if (slotCollection != null && slotCollection.metaModelElementCount() > 0)
            {
                String displayName = app.welbeno.ElementText.localizeLabel(propertyName);
                table.addComponentRow(displayName, new app.doc.tables.SlotTable(slotCollection, context));
            }

            return true;
        }

        if ("specification".equals(propertyName) && element instanceof InstanceSpecElement)
        {
            ValueSpecification specification = ((InstanceSpecElement)element).getSpecification();

            if (specification != null)
            {
                ModelElement3 specificationElement = specification.getElement();
                String specificationValue = specification.getValue();

                // A referenced element takes precedence over a literal value. The value is used
                // only when there is no element, and it is escaped as HTML. With neither present,
                // no row is written.
                if (specificationElement != null)
                {
                    table.addModelValueRow(app.welbeno.ElementText.localizeLabel(propertyName), specificationElement, context);
                }
                else if (specificationValue != null)
                {
                    table.addRow(app.welbeno.ElementText.localizeLabel(propertyName), app.welbeno.ElementText.escapeHtml(specificationValue), true);
                }
            }

            return true;
        }

        return super.writeExtraProperty(element, property, table, context);
    }
}
