/*
 * Renders the element's "variables" collection. When it holds at least one element, the title is
 * added once. Each variable then gets a VariableRow table listing all of its model properties, a
 * footer, a RuleSpacer and a paragraph.
 */
package app.doc.tables;

import app.htmlelement.Container2;
import app.htmlelement.Paragraph2;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.report.export.ReportContext;
import report.table.TableFooter;
import report.table.TitledRow;

/**
 * Builds the Variables section.
 */
public class VariableSection extends Section2
{
	/**
	 * Creates the section with the Section ID "36".
	 */
	public VariableSection()
	{
		// Registers this section with Section2 under ID 36.
		super(36);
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
		ModelElementCollection variables =
				element.getModelPropertyAsCompositeMetaModelElementCollection
				("variables");
		// A null collection or a count of zero adds nothing.
		if (variables != null && variables.metaModelElementCount() > 0)
		{
	    	container.addChild(new Paragraph2());
			container.addChild(new TitledRow(context.labels.variables));

            // Variables are rendered in the order the collection's array returns them.
            ModelElement3[] elements =
            		variables.toMetaModelElementArray();
            for (ModelElement3 var: elements)
            {
		    	container.addChild(new VariableRow
	    				(this, var, context));
		    	container.addChild(new TableFooter());
		    	// Among the sections here, only this one places a RuleSpacer between entries,
		    	// after each variable's footer.
		    	container.addChild(new RuleSpacer()); 
		    	container.addChild(new Paragraph2());
            }
		}
	}
}
