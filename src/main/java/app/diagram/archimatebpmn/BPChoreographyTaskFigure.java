/*
 * Uses BPChoreographyTask as both the type name and the style name, with no extra setup.
 */
package app.diagram.archimatebpmn;

public class BPChoreographyTaskFigure extends BaseMapper {
	@Override
	protected String getTypeName() {
		return "BPChoreographyTask";
	}
	
	@Override
	protected String getStyleName() {	
		return "BPChoreographyTask";
	}
}
