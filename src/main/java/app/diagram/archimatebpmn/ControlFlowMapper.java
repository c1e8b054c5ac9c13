/*
 * Supplies the type name "ControlFlow" to its base shape mapper.
 */
package app.diagram.archimatebpmn;

public class ControlFlowMapper extends BaseShapeMapper {
	
	@Override
	protected String getTypeName() {
		return "ControlFlow";
	}

}
