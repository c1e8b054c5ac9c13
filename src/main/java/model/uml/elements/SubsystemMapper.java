package model.uml.elements;

import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.uml.mapping2.ComponentNode;
import app.uml.diagram.ElementContext;
import app.diagram.Diagram2;

public class SubsystemMapper extends ComponentNode {

	public SubsystemMapper() {
	}

	/**
	 * Marks elements named "subsystem" as subsystems; all other elements are
	 * handled by the super mapper.
	 */
	@Override
	public void onDocument(final ElementContext context, DiagramContext projectContext) {

		// The match ignores case, so "Subsystem" and "SUBSYSTEM" also qualify; a null name would
		// throw here.
		if (context.getName().toLowerCase().equals("subsystem")) {
			setKind("Subsystem");
		} else {
			super.onDocument(context, projectContext);
		}
	}

	/**
	 * Returns <tt>Subsystem</tt> for subsystems; otherwise returns the name
	 * provided by the super mapper.
	 *
	 * @return the name of the produced diagram element
	 */
	@Override
	public String nameFor(final DiagramElementBuilder builder, final Diagram2 diag, DiagramContext context) {
		String kind = getKind();
		String name = null;

		// Reads the kind stored by onDocument, so it must run after that call to return
		// "Subsystem".
		if ("Subsystem".equals(kind)) {
			name = "Subsystem";
		} else {
			name = super.nameFor(builder, diag, context);
		}

		return name;
	}
}
