/*
 * Writes relationships as uml:Usage elements whose ends are named client and supplier.
 */
package uml.xmi.export;

import app.xmi.export2.RelationshipExporter;

public class UsageHandler extends RelationshipExporter {
    public UsageHandler() {
        super("uml:Usage", "client", "supplier");
    }
}
