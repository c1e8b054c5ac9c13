package uml.xmi.export;

import app.xmi.export2.RelationshipExporter;

/**
 * Exports an include relationship as a uml:Include of the including use case, the included use
 * case as its "addition".
 */
public class IncludeExporter extends RelationshipExporter {
    public IncludeExporter() {
        super("uml:Include", "addition");
    }
}
