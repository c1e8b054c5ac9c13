/*
 * Supplies the "Concurrent" type name to BaseShapeMapper, which the registry uses for "Lifeline".
 */
package app.diagram.archimatebpmn;

public class ConcurrentConverter extends BaseShapeMapper {
	@Override
	protected String getTypeName() {
		return "Concurrent";
	}
}
