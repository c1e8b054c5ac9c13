/*
 * Supplies the "Dependency" type name to BaseMapper; the registry uses it for the Usage,
 * Dependency and Binding labels.
 */
package app.diagram.archimatebpmn;

public class DependencyConverter extends BaseMapper {
	@Override
	protected String getTypeName() {
		return "Dependency";
	}
}
