/*
 * Supplies the "EntryPoint" type name to BaseShapeMapper; the registry uses it for the EntryPoint
 * shape key.
 */
package app.diagram.archimatebpmn;

public class EntryPointConverter extends BaseShapeMapper {
	@Override
	protected String getTypeName() {
		return "EntryPoint";
	}
}
