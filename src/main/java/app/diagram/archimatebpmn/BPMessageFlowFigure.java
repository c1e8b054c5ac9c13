/*
 * Names the BPMessageFlow type for the shape mapper and overrides nothing else.
 */
package app.diagram.archimatebpmn;

public class BPMessageFlowFigure extends BaseShapeMapper {
	@Override
	protected String getTypeName() {
		return "BPMessageFlow";
	}		
}
