/*
 * Supplies the "Junction" type name to BaseShapeMapper; the registry uses it for the Junction key.
 */
package app.diagram.archimatebpmn;

public class JunctionConverter extends BaseShapeMapper {
	@Override
	protected String getTypeName() {
		return "Junction";
	}
}
