/*
 * Maps with the type name "ActivityFinalNode" and turns on the alternate fill.
 */
package app.diagram.archimatebpmn;

public class ActivityFinalNodeHandler extends BaseMapper
{
	protected String getTypeName()
	{
		return "ActivityFinalNode";
	}


	protected boolean useAlternateFill()
	{
		return true; 
	}
}
