package uml.xmi.export;

import app.xmi.export2.RelationshipExporter;

/**
 * Exports a generalization as a uml:Generalization of the specific classifier, the general one as
 * its "general".
 */
public class GeneralizationExporter extends RelationshipExporter {
    public GeneralizationExporter() {
        super("uml:Generalization", "general", null);
    }
}
