package v.cjo;

import app.types.DiagramType;

/**
 * The template a Just-in-Time Process is built from when no other is chosen: the process diagram
 * itself, without a template's content.
 */
public class DiagramTypeDefaults {

	public static final DiagramType DEFAULT_CONTEXT = new DiagramType("JITProcess", "Blank", true);

	private DiagramTypeDefaults() {
	}
}
