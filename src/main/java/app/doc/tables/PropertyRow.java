package app.doc.tables;

import app.welbeno.ElementText;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.ModelProperty;
import app.report.export.ReportContext;
import report.table.TableBuilder;

/**
 * Builds a row in the Properties section.
 */
class PropertyRow extends TableBuilder
{
	final PropertySection section;
	
	/**
	 * Creates the row. 
	 * @param section the <code>Section2</code>
	 * that is rendered by this row
	 * @param attribute the attribute metamodel element
	 * for which to create the row
	 * @param context the report context
	 */	
	public PropertyRow(PropertySection section,
			ModelElement3 attribute, ReportContext context)
	{
		super(context.labels.name, context.labels.value);
		this.section = section;
		
        ModelProperty[] props =
        		attribute.toModelPropertyArray();

		int len = (props == null ? 0 : props.length);

        ModelProperty currentProp;
   		for (int i = 0; i < len; i++)
		{
	       	currentProp = props[i];
	       	String name = currentProp.getName();
			Object value = currentProp.getValueAsObject();
			
			if (value != null) {
		    	if ("templateTypeBindInfo".equals(name))
		    	{
		    		// skip this property
		    		continue;
		    	}
		    	else if ("ormDetail".equals(name)) 
		    	{
		    		String ormDetailName = ElementText
			                        		.getElementDisplayName(
			                        				(ModelElement4) (ModelElement3) value);
		    		addRow(context.labels.ormDetail, 
		    				ElementText.escapeHtml(ormDetailName), true);
		    		continue;
		    	}
	            else if (value instanceof ModelElement3) {
	            	if ("parent".equals(name))
	    	    	{
	    	    		// skip the parent reference
	    	    		continue;
	            	}
	            }
			}
			addModelProperty(attribute, currentProp, context);
		}
	}
}
