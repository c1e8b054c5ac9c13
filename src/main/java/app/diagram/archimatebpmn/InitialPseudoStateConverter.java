/*
 * A BaseShapeMapper of type "InitialPseudoState" that requests the alternate fill; the registry
 * also uses it for "Start state".
 */
package app.diagram.archimatebpmn;

public class InitialPseudoStateConverter extends BaseShapeMapper {
	@Override
	protected String getTypeName() {
		return "InitialPseudoState";
	}
	
	@Override
	protected boolean useAlternateFill() {
		return true;
	}
}
