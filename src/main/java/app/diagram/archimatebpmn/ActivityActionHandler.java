/*
 * Supplies the type name "ActivityAction" to the inherited BaseMapper logic.
 */
package app.diagram.archimatebpmn;

public class ActivityActionHandler extends BaseMapper
{
	protected String getTypeName()
	{
		return "ActivityAction";
	}
}
