/*
 * Supplies the type name "Anchor" to the inherited BaseMapper logic.
 */
package app.diagram.archimatebpmn;

public class AnchorHandler extends BaseMapper
{
	protected String getTypeName()
	{
		return "Anchor";
	}
}
