package uml.xmi.export;

import app.xmi.export2.RelationshipExporter;

/**
 * Exports a generic connector, a line drawn between two elements with no UML meaning of its own,
 * as a uml:Dependency of the element it starts at, the one it ends at as its "supplier".
 */
public class GenericConnectorExporter extends RelationshipExporter {
    public GenericConnectorExporter() {
        super("uml:Dependency", "supplier");
    }
}
