/*
 * Imports generalizations typed "Generalization"; both spellings of the specialisation code map to
 * AlvoTorSpecialization. A "Bi-Directional" direction sets orientation 4 on directed results.
 */
package app.sequence3;

import app.diagram.importer.ImportContext;
import app.uml.DirectedRelationship;
import app.model.Relationship2;

public class GeneralizationImporter extends ConnectorImporter {
	
	public GeneralizationImporter() {
		super("Generalization");
	}
	
	@Override
	protected void initHandlers() {
		registerSimpleHandler("AlvoTor_Specialisation", "AlvoTorSpecialization", "AlvoTorSpecialization");
		registerSimpleHandler("AlvoTor_Specialization", "AlvoTorSpecialization", "AlvoTorSpecialization");
	}
	
	@Override
	protected Relationship2 createElement(ImportContext context) {
		Relationship2 rel = super.createElement(context);
		if (rel instanceof DirectedRelationship) {
			if ("Bi-Directional".equals(getDefinition().getGuid()))
				((DirectedRelationship) rel).setOrientation(4);
		}
		return rel;
	}
}
