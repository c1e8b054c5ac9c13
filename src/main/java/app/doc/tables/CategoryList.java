package app.doc.tables;

import java.util.Iterator;

import app.model.ModelElementCollection;
import app.model.ValueSpecification2;
import app.report.export.ReportContext;
import report.table.ElementTable;

/**
 * Add category list.
 */
public class CategoryList extends ElementTable
{
    /**
     * Creates the list with one row per category.
     * 
     * @param categories the categories to list
     * @param context the report context
     */
    public CategoryList(ModelElementCollection categories, 
    		ReportContext context)
    {
		super(context.labels.value);
		for (Iterator i =
				categories.metaModelElementIterator(); i.hasNext();)
		{
			ValueSpecification2 category =
					(ValueSpecification2) i.next();
			addTextRow(category.getDisplayText());
		}
    }
}
