/*
 * Reports "AcceptEventAction" as its type name; AcceptTimeEventActionHandler extends and reuses
 * it.
 */
package app.diagram.archimatebpmn;

public class AcceptEventActionHandler extends BaseMapper
{
	protected String getTypeName()
	{
		return "AcceptEventAction";
	}
}
