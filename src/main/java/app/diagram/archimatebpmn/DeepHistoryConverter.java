/*
 * Supplies "DeepHistory" to BaseShapeMapper; the registry uses it for the key DeepHistory and the
 * label "Deep History".
 */
package app.diagram.archimatebpmn;

public class DeepHistoryConverter extends BaseShapeMapper {
	@Override
	protected String getTypeName() {
		return "DeepHistory";
	}
}
