/*
 * A BaseShapeMapper of type "FinalState2" that requests the alternate fill.
 */
package app.diagram.archimatebpmn;

public class FinalStateConverter extends BaseShapeMapper {
	@Override
	protected String getTypeName() {
		return "FinalState2";
	}
	
	@Override
	protected boolean useAlternateFill() {
		return true;
	}
}
