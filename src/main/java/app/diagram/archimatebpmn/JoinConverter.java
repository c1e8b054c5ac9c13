/*
 * A ToggleStateMapper of type "Join", chosen for the key Join and the label "Transition (Join)".
 */
package app.diagram.archimatebpmn;

public class JoinConverter extends ToggleStateMapper {
	@Override
	protected String getTypeName() {
		return "Join";
	}
}
