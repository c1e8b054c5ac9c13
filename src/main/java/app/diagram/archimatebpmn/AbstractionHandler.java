/*
 * Supplies the type name "Abstraction" to the inherited BaseMapper logic.
 */
package app.diagram.archimatebpmn;

public class AbstractionHandler extends BaseMapper
{
	protected String getTypeName()
	{
		return "Abstraction";
	}
}
