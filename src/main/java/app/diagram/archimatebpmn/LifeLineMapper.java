/*
 * Maps to the type "InteractionLifeLine" but uses the separate "CommunicationLifeLine" style name.
 */
package app.diagram.archimatebpmn;

public class LifeLineMapper extends BaseMapper {
	
	@Override
	protected String getTypeName() {
		return "InteractionLifeLine";
	}
	
	@Override
	protected String getStyleName() {
		return "CommunicationLifeLine";
	}

}
