/*
 * Supplies the "Extend" type name to BaseMapper; the registry uses it for the "Extends" label.
 */
package app.diagram.archimatebpmn;

public class ExtendConverter extends BaseMapper {
	@Override
	protected String getTypeName() {
		return "Extend";
	}
}
