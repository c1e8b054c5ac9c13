/*
 * Builds a two-column subtable listing each value specification in a collection by its name and
 * its localized type name. The type comes from the icon provider's name for the backing element's
 * model type, or falls back to "Text" when there is no backing element.
 */
package app.doc.tables;

import java.util.Iterator;

import app.report.export.ReportContext;
import app.i18n.LanguageManager;
import app.project.IconProvider;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ValueSpecification;
import report.table.SubtableBuilder;

class ItemTypeRows extends SubtableBuilder
{
    final SubProcessDetails parent;
    public ItemTypeRows(
            SubProcessDetails parent,
            ModelElementCollection items,
            ReportContext context)
    {
        super(
                context.labels.subtitle,
                context.labels.typeLabel
             );

        this.parent = parent;

        Iterator<ValueSpecification> iter = items.metaModelElementIterator();
        while (iter.hasNext())
        {
            ValueSpecification object = iter.next();
            ModelElement3 itemElement = object.getModelElement();
            String type;
            // With no backing element there is no model type to look up, so the "Text" label is
            // used instead.
            if (itemElement != null)
            {
                type = IconProvider.getInstance().getTypeName(itemElement.getModelType());
            }
            else
            {
                type = "Text";
            }

            // Both the looked-up name and the fallback go through translate, so the type column is
            // localized in every row.
            super.addRow(
                    object.getName(),
                    LanguageManager.getInstance().translate(type),
                    true
                        );
        }

    }
}
