/*
 * Reuses the relationship export for uml:Permission, with client and supplier as its end names.
 */
package uml.xmi.export;

import app.xmi.export2.RelationshipExporter;

public class PermissionExporter extends RelationshipExporter {

    public PermissionExporter() {
        super("uml:Permission", "client", "supplier");
    }
}
