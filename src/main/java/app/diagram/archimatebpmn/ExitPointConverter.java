/*
 * Supplies the "ExitPoint" type name to BaseShapeMapper; the registry uses it for the ExitPoint
 * shape key.
 */
package app.diagram.archimatebpmn;

public class ExitPointConverter extends BaseShapeMapper {
	@Override
	protected String getTypeName()  {
		return "ExitPoint";
	}
}
