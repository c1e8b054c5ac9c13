package uml.xmi.export;

import app.xmi.export2.RelationshipExporter;

/**
 * Exports an extend relationship as a uml:Extend of the extending use case, the extended use case
 * as its "extendedCase".
 */
public class ExtendExporter extends RelationshipExporter {
    public ExtendExporter() {
        super("uml:Extend", "extendedCase");
    }
}
