/*
 * Uses BPChoreographySubProcess as both the type name and the style name, with nothing else added
 * to the base mapping.
 */
package app.diagram.archimatebpmn;

public class BPChoreographySubProcessFigure extends BaseMapper {
	@Override
	protected String getTypeName() {
		return "BPChoreographySubProcess";
	}
	
	@Override
	protected String getStyleName() {	
		return "BPChoreographySubProcess";
	}
}
