/*
 * Imports a Permission connector whose ends are read from client and supplier, with no behaviour
 * beyond the inherited connector importer.
 */
package app.uml.mapping2;

import app.model.AbstractionInterface;
import app.mapping2.ConnectorImporter;

public class PermissionMapper extends ConnectorImporter implements AbstractionInterface {
    public PermissionMapper() {
        super("Permission", "client", "supplier");
    }
}
