/*
 * A BaseMapper of type "InitialNode" that requests the alternate fill.
 */
package app.diagram.archimatebpmn;

public class InitialNodeConverter extends BaseMapper {
	@Override
	protected String getTypeName() {
		return "InitialNode";
	}
	
	@Override
	protected boolean useAlternateFill() {
		return true;
	}
}
