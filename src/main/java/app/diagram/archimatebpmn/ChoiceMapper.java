/*
 * Supplies the type name "Choice" to its base shape mapper.
 */
package app.diagram.archimatebpmn;

public class ChoiceMapper extends BaseShapeMapper {
	
	@Override
	protected String getTypeName() {
		return "Choice";
	}

}
