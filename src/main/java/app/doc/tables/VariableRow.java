package app.doc.tables;

import app.model.ModelElement3;
import app.model.ModelProperty;
import app.report.export.ReportContext;
import report.table.TableBuilder;

/**
 * Builds a row in the Variables section.
 */
class VariableRow extends TableBuilder
{
	final VariableSection section;
	
	/**
	 * Creates the row. 
	 * @param section the <code>Section2</code>
	 * that is rendered by this row
	 * @param variable the variable metamodel element
	 * for which to create the row
	 * @param context the report context
	 */	
	public VariableRow(VariableSection section,
			ModelElement3 variable, ReportContext context)
	{
		super(context); 
		this.section = section;
		
        ModelProperty[] props =
        		variable.toModelPropertyArray();
        for (ModelProperty p: props)
        	super.addModelProperty(variable, p, context);
	}
	
}
