package app.sequence3;

import app.diagram.importer.ImportContext;
import v.model.Association2;
import app.model.Relationship2;
import app.model14.ClassNode;

/**
 * Connects two model elements using the specified type of a relationship.
 * 
 *
 */
public class RelationshipMapper extends app.diagram.importer.ConnectorImporter {

	/**
	 * Nothing to prepare for a plain relationship.
	 */
	@Override
	protected void doImport(ImportContext context) {}
	
	/**
	 * Creates a new model element from the specified model object.
	 */
	@Override
	protected Relationship2 createElement(ImportContext context) {
        // Path selects the relationship type: "Extends" or "Includes", anything else including
        // null gives an association.
        ClassNode conn = getDefinition();
        String path = conn.getPath();
		String type = "Association";
		if("Extends".equals(path))
			type = "Extend";
		else if("Includes".equals(path))
			type = "Include";
		Relationship2 relationship = lookupElement(type, conn, context);
		// Ends are mapped only for associations; other relationship types are returned as looked
		// up.
		if(relationship instanceof Association2) {
			Association2 assoc = (Association2)relationship;
            ConnectorImporter.mapEnds(assoc, conn);
		}
		return relationship;
	}
	
	@Override
	protected void finishImport(ImportContext context) {}
	
}
