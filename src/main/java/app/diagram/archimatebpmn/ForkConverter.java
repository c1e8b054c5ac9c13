/*
 * A ToggleStateMapper of type "Fork", chosen for the key Fork and the label "Transition (Fork)".
 */
package app.diagram.archimatebpmn;

public class ForkConverter extends ToggleStateMapper {
	@Override
	protected String getTypeName() {
		return "Fork";
	}
}
