package app.doc.tables;

import java.util.ArrayList;
import java.util.Collection;

import app.htmlelement.Container2;
import app.htmlelement.Paragraph2;
import app.i18n.LanguageManager;
import app.model.ChartRelationship;
import app.model.ModelElement3;
import app.report.export.ReportContext;
import report.table.TableFooter;
import report.table.TitledRow;

/**
 * Renders chart relationship lists.
 *
 * <p>Description: This table section appends a titled group of chart
 * relationships from and to the element. It creates a paragraph, a titled row,
 * the grouped table, and a footer row on demand.
 *
 * <p>Usage: Use only from section factories that emit the chart relationships section.
 *
 * @see app.doc.tables.ChartRelationGroup
 */
public class ChartRelationSection extends Section2 {
    public ChartRelationSection()
    {
        super(52);
    }

    /**
     * Renders the chart relationship list when applicable.
     *
     * @param container parent container for appended elements
     * @param element model element to render
     * @param context report context with labels and configuration
     */
    @Override
    public void render(Container2 container, ModelElement3 element, ReportContext context)
    {
        if (ChartRelationHelper.hasChartRelationships(element))
        {
            container.addChild(new Paragraph2());

            TitledRow titledRow = new TitledRow(LanguageManager.getInstance().translate("Chart Relations"));
            container.addChild(titledRow);

            // The element name is built here and passed to the group table.
            String name = context.getNameBuilder().buildName(element, true);

            // The "from" and "to" relationships are merged into one list. Relationships from the
            // element come first, then relationships to it that are not already in the list.
            Collection chartRelationships = new ArrayList();
            ChartRelationship[] fromChartRelationships = element.toFromChartRelationshipArray();

            // Either array may be null, and a null array contributes nothing.
            if (fromChartRelationships != null)
            {
                ChartRelationship[] relationships = fromChartRelationships;

                for (ChartRelationship relationship : relationships)
                {
                    chartRelationships.add(relationship);
                }
            }

            ChartRelationship[] toChartRelationships = element.toToChartRelationshipArray();

            if (toChartRelationships != null)
            {
                for (ChartRelationship relationship : toChartRelationships)
                {
                    // A relationship that appears in both arrays, such as one from the element to
                    // itself, is listed only once. The contains check compares by equals and is
                    // linear, so the merge is quadratic in the number of relationships.
                    if (!chartRelationships.contains(relationship))
                        chartRelationships.add(relationship);
                }
            }

            container.addChild(new ChartRelationGroup(name, (ChartRelationship[])chartRelationships.toArray(new ChartRelationship[chartRelationships.size()]), context));
            container.addChild(new TableFooter());
            container.addChild(new Paragraph2());
        }
    }
}
