/*
 * Adds the attributes section when the element has "Attribute" children. It writes a heading and
 * then a single AttributeTable2 holding every attribute, followed by a footer. The element's path
 * is built once and handed to the table as the base for each row's link.
 */
package app.doc.tables;

import app.htmlelement.Container2;
import app.htmlelement.Paragraph2;
import app.model.ModelElement3;
import app.report.export.ReportContext;
import report.table.TableFooter;
import report.table.TitledRow;

/**
 * Builds the attributes section.
 */
public class AttributeSection extends Section2
{
	/**
	 * Creates the section with the Section ID "3".
	 */
	public AttributeSection()
	{
		super(3);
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
        // Null or empty children arrays produce no output.
        if (attributes != null && attributes.length > 0)
        {
        	container.addChild(new Paragraph2());
        	container.addChild(new TitledRow(context.labels.attributes));
 
           	// AttributeTable2 appends "#" and each attribute id to this path. For example, base
           	// path P and id 42 give the link target P#42.
           	String pathName =
                    context.getPathBuilder().buildPath(element, 
                    true);
           	container.addChild(new AttributeTable2(this, attributes, 
           			pathName, context));
		    container.addChild(new TableFooter());
	    	container.addChild(new Paragraph2());
		}
	}
}
