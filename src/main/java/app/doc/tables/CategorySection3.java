/*
 * Adds the categories section when the element's "categories" collection exists and is not empty.
 * It writes a paragraph and a title, then a CategoryList with one text row per category's display
 * text. No TableFooter is added.
 */
package app.doc.tables;

import app.htmlelement.Container2;
import app.htmlelement.Paragraph2;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.report.export.ReportContext;
import report.table.TitledRow;

/**
 * Export category section for records.
 */
public class CategorySection3
	extends Section2
{
	/**
	 * Creates the section with the Section ID "5".
	 */
	public CategorySection3()
	{
		// Registers this section with Section2 under ID 5.
		super(5);
	}

	/**
     * @see app.doc.tables.Section2#render(app.htmlelement.Container2,
     *      app.model.ModelElement3,
     *      app.report.export.ReportContext)
     */
	@Override
	public void render(Container2 container, ModelElement3 element,
			ReportContext context)
	{
		ModelElementCollection categories =
				element.getModelPropertyAsCompositeMetaModelElementCollection
				("categories");
		// A null or empty collection skips the whole section, including its title.
		if (categories != null && !categories.isMetaModelElementEmpty())
		{
	    	container.addChild(new Paragraph2());
	    	container.addChild(new TitledRow(context.labels.categories));
	    	container.addChild(new CategoryList(categories, context));
		}
	}
}
