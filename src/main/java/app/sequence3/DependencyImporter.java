/*
 * Imports dependencies typed "Dependency", with handlers for AlvoTor, business-process and BMM
 * codes. After lookup, a directed result gets an orientation from the definition's direction text.
 */
package app.sequence3;

import app.diagram.importer.ImportContext;
import app.uml.DirectedRelationship;
import app.model.Relationship2;

public class DependencyImporter extends ConnectorImporter {
	
	public DependencyImporter() {
		super("Dependency");
	}
	
	@Override
	protected void initHandlers() {
		registerSimpleHandler("AlvoTor_Access", "AlvoTorAccess", "AlvoTorAccess");
		registerSimpleHandler("AlvoTor_Realisation", "AlvoTorRealization", "AlvoTorRealization");
		registerSimpleHandler("AlvoTor_UsedBy", "AlvoTorUsedBy", "AlvoTorUsedBy");
		registerSimpleHandler("Association", "BPAssociation", "BPAssociation");
		registerSimpleHandler("DataAssociation", "BPDataAssociation", "BPDataAssociation");
		// All three data association codes map to the same BPDataAssociation name and label.
		registerSimpleHandler("DataInputAssociation", "BPDataAssociation", "BPDataAssociation");
		registerSimpleHandler("DataOutputAssociation", "BPDataAssociation", "BPDataAssociation");
		registerParentHandler("Make", "make", "BMMRelationship", "BMMRelationship");
		registerParentHandler("SignificantTo", "significant to", "BMMRelationship", "BMMRelationship");
	}
	
	@Override
	protected Relationship2 createElement(ImportContext context) {
		Relationship2 rel = super.createElement(context);
		if (rel instanceof DirectedRelationship) {
			// "Bi-Directional" sets orientation 4 and "Unspecified" sets 3. Any other text keeps
			// the orientation the relationship was created with.
			if ("Bi-Directional".equals(getDefinition().getGuid())) {
				((DirectedRelationship) rel).setOrientation(4);
			} else if ("Unspecified".equals(getDefinition().getGuid())) {
				((DirectedRelationship) rel).setOrientation(3);
			}  
		}
		return rel;
	}
}
