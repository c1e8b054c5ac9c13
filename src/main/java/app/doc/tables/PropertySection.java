/*
 * Renders one property table per "Attribute" child of the element. The title is added once. Each
 * attribute then gets a named anchor with its id, a PropertyRow, a footer and a paragraph. It
 * reads the same children that AttributeSection renders as a single table.
 */
package app.doc.tables;

import app.htmlelement.Container2;
import app.htmlelement.HtmlLink;
import app.htmlelement.Paragraph2;
import app.model.ModelElement3;
import app.report.export.ReportContext;
import report.table.TableFooter;
import report.table.TitledRow;

/**
 * Builds the Properties section.
 */
public class PropertySection extends Section2
{
	/**
	 * Creates the section with the Section ID "2".
	 */
	public PropertySection()
	{
		// Registers this section with Section2 under ID 2.
		super(2);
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
        ModelElement3[] attributes =
        		element.toChildrenArray("Attribute");
        // Without attribute children, nothing is added.
        if (attributes != null && attributes.length > 0)
        {
        	container.addChild(new Paragraph2());
        	container.addChild(new TitledRow(context.labels.properties));
 
            for (ModelElement3 attribute: attributes)
            {
            	// The anchor makes each attribute's block addressable by "#" plus its id.
            	container.addChild(HtmlLink.withName(
            			attribute.getId()));
            	container.addChild(new PropertyRow(
            			this, attribute, context));
            	container.addChild(new TableFooter());
            	container.addChild(new Paragraph2());
            }
		}
	}
}
