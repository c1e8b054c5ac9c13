/*
 * Renders the element's "trigger" composite property as a PropertyBlock beneath a trigger title,
 * followed by a footer and a paragraph. Nothing is added when the trigger is missing.
 */
package app.doc.tables;

import app.htmlelement.Container2;
import app.htmlelement.Paragraph2;
import app.model.ModelElement3;
import app.report.export.ReportContext;
import report.table.TableFooter;
import report.table.TitledRow;

/**
 * Builds the Trigger section.
 */
public class TriggerSection2 
	extends Section2
{
	/**
	 * Creates the section with the Section ID "7".
	 */
	public TriggerSection2()
	{
		// Registers this section with Section2 under ID 7.
		super(7);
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
		ModelElement3 trigger =
				element.getModelPropertyAsCompositeMetaModelElement
				("trigger");
		// A null trigger skips the section, title included.
		if(trigger != null)
		{
        	container.addChild(new Paragraph2());
			container.addChild(new TitledRow
					(context.labels.trigger));
            container.addChild(new PropertyBlock
            		(this, trigger, context));
		    container.addChild(new TableFooter());
	    	container.addChild(new Paragraph2());
		}
	}
}
