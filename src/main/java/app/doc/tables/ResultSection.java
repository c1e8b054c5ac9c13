/*
 * Renders the element's "result" composite property. When it exists, a title, a ResultRow, a
 * footer and a paragraph are added in that order. A missing result adds nothing.
 */
package app.doc.tables;

import app.htmlelement.Container2;
import app.htmlelement.Paragraph2;
import app.model.ModelElement3;
import app.report.export.ReportContext;
import report.table.TableFooter;
import report.table.TitledRow;

/**
 * Builds the Result section.
 */
public class ResultSection extends Section2
{
	/**
	 * Creates the section with the Section ID "6".
	 */
	public ResultSection()
	{
		// Registers this section with Section2 under ID 6.
		super(6);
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
		ModelElement3 result =
				element.getModelPropertyAsCompositeMetaModelElement
				("result");
		// A null result skips the section entirely.
		if(result != null)
        { // result
        	container.addChild(new Paragraph2());
            container.addChild(new TitledRow(context.labels.result));
			container.addChild(new ResultRow
					(this, result, context));    
	    	container.addChild(new TableFooter());
	    	container.addChild(new Paragraph2());
		}
	}
}
