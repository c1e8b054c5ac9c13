/*
 * Supplies the type name "Activity" to the inherited BaseMapper logic.
 */
package app.diagram.archimatebpmn;

public class ActivityHandler extends BaseMapper
{
	protected String getTypeName()
	{
		return "Activity";
	}
}
