/*
 * Builds a name/value table for one assignment by walking its model properties in array order and
 * turning only those with property type 7 into rows. The "name" property becomes a row of parsed
 * link nodes when link parsing finds any, and otherwise a row with the escaped display name.
 * "documentation" gets a row whose text comes from the context, "modelType" is dropped, and any
 * other type-7 property gets a localized label row only when its escaped value is non-empty.
 */
package app.doc.tables;

import app.project.Project2;
import app.welbeno.ElementText;
import app.htmlelement.HtmlNode;
import app.htmlelement.Span;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.ModelProperty;
import app.report.export.ReportContext;
import report.menu.ReportHelper;
import report.table.TableBuilder;

/**
 * Builds a row in the Assignments section.
 */
class AssignmentRow extends TableBuilder
{
	/**
	 * Owning section, set once by the constructor.
	 */
	final AssignmentSection section;
	
	/**
	 * Creates the row. 
	 * @param section the <code>Section2</code>
	 * that is rendered by this row
	 * @param context the report context
	 * @param assignment the assignment metamodel element
	 * for which to create the row
	 */	
	public AssignmentRow(AssignmentSection section,
			ReportContext context, ModelElement3 assignment)
	{
		// The localized name and value labels from the context go to the base TableBuilder as its
		// two captions.
		super(context.labels.name, context.labels.value);
		this.section = section;
		
        // add the properties to the table.
        ModelProperty[] props = assignment.toModelPropertyArray();

        // Rows appear in the order that toModelPropertyArray returns the properties.
        int len = props.length;
        ModelProperty currentProp;
        for (int i = 0; i < len; i++)
        {
        	currentProp = props[i];
        	String name = currentProp.getName();
            // The value is escaped before branching, but only the generic row uses it; the name
            // and documentation rows compute their own text.
            String value = ElementText.escapeHtml(currentProp.getValueAsString());

            // Properties of any other type produce no row at all.
            if (currentProp.getPropertyType() == 7)
            {
            	if (name.equals("name"))
            	{
            		// The resolved project is what parseLinks uses to resolve link targets inside
            		// the display name.
            		Project2 currentElem = 
            			ReportHelper.resolveModel(assignment, 
            												context);
            		HtmlNode[] htmlLinks = ElementText.
            				parseLinks(ElementText.
                                    getElementDisplayName((
                                        ModelElement4) assignment), 
                                    currentElem, 
                                    context);

            		// A null or empty link array falls back to the plain escaped display name, so
            		// the element name row is always present.
            		if (htmlLinks != null && htmlLinks.length > 0)
            		{
            			// contains at least one link.
            			Span span =
                            new Span("TableContent");
            			for(HtmlNode link : htmlLinks)
            			{
            				span.addChild(link);
            			}
            			addComponentRow(context.labels.elementName, span);
            		}
            		else
            		{
            			// add simple value row.
            			addRow(context.labels.elementName,
                            ElementText.escapeHtml(ElementText.
                                    getElementDisplayName((
                                        ModelElement4) assignment)), 
                            true);
            		}
            	}
            	else if (name.equals("documentation"))
                {
            			// The documentation text is read from the assignment through the context
            			// rather than from the property value, and unlike the other rows it is not
            			// passed through escapeHtml here.
            			String doc = ElementText
                                .getDocumentation(context,
                                        assignment, 
                                        false);

                        addRow(context.labels.documentation,
                            doc,
                            false);
                }
                else if (name.equals("modelType"))
                {
                    // skip this.
                }
                else if (value != null && value.length() > 0)
                {
                    // simple property
            		addRow(ElementText.localizeLabel(name), 
                    		value, true);
                }
            }
        } // for each property
	}
}
