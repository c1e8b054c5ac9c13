/*
 * Builds name/value rows for a result element. The name row comes first, shown as parsed links or
 * as the escaped display name, followed by a type row labelled through IconProvider. Each
 * remaining property then becomes a row: "name" is skipped because it is already shown, and a
 * non-element "results" value is skipped. Element values named "activity" or "processRef" go
 * through addModelProperty, other element values become nested ModelPropertiesTable rows, and
 * everything else goes through addModelProperty.
 */
package app.doc.tables;

import app.project.Project2;
import app.welbeno.ElementText;
import app.htmlelement.HtmlNode;
import app.htmlelement.Span;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.ModelProperty;
import app.project.IconProvider;
import app.report.export.ReportContext;
import report.menu.ReportHelper;

/**
 * Builds a row in the Result section.
 */    
class ResultRow 
	extends TextRow
{
	final ResultSection section;
	
	/**
	 * Creates the row.
	 * @param section the <code>Section2</code>
	 * that is rendered by this row
	 * @param result the result metamodel element
	 * for which to create the row
	 * @param context the report context
	 */    
	public ResultRow(ResultSection section, 
			ModelElement3 result, ReportContext context)
	{
		// TextRow passes the two labels on to TableBuilder as its name and value captions.
		super(context.labels.name, context.labels.value);
		this.section = section;
		
		// The resolved project is used by parseLinks to resolve links in the result's display
		// name.
		Project2 currentElem = (ReportHelper.resolveModel(result, context));
		HtmlNode[] htmlLinks = ElementText.
				parseLinks(ElementText.getElementDisplayName
		        				((ModelElement4) result), 
		                        currentElem, context);
        // Null or no link nodes fall back to a plain escaped name row.
        if (htmlLinks != null && htmlLinks.length > 0)
		{
	       	Span span =
		            	new Span("TableContent");
	       	for(HtmlNode link : htmlLinks)
	       	{
	       		span.addChild(link);
	       	}
	       	addComponentRow(context.labels.name, span);
		}
        else
        {
			addRow(context.labels.name,
		                		ElementText.escapeHtml(ElementText.
		                				getElementDisplayName
		                						((ModelElement4) result)), 
			true);
		}

		// add model type.
        String icon = IconProvider.getInstance()
	                .getLabel(result.getModelType());

        // The model type label from IconProvider is added as given, without escapeHtml.
        addRow(context.labels.type, icon, true);
                
        ModelProperty[] props =
        		result.toModelPropertyArray();
        // With a null property array, only the name and type rows exist.
        if (props != null)
        {
            for (ModelProperty p: props)
            {
            	String propertyName = p.getName();
                // Skipped because the name row was already built above.
                if ("name".equals(
                		propertyName))
                {
                	continue;
                }

                // process complex results.
                if (!(p.getValueAsObject() instanceof ModelElement3)) 
                {
                	if ("results".equals(
                			propertyName))
					{
						continue;
                	}
                }
                else 
				{
                	// This branch is reached only when the value passed the instanceof test above.
                	ModelElement3 resultsElem =
                		(ModelElement3) p.getValueAsObject();
                    if (resultsElem != null)
                    {
                        if ("activity".equals(
                                propertyName)
                                || "processRef".equals(
                                        		propertyName))
                        {
                            addModelProperty(result, 
                            		p, context);
                        }
                        else
                        	addComponentRow(ElementText.
                            		localizeLabel(propertyName), 
                                    new ModelPropertiesTable(
                                    		resultsElem, context));
                    }
                    // Element-valued properties always stop here, so they never fall through to
                    // the generic addModelProperty call.
                    continue;
                }
                
                // simple property
                addModelProperty(result, p, context);
            }
        }
	}
}
