/*
 * Exports dependencies through the shared relationship exporter, with client and supplier as the
 * end names.
 */
package uml.xmi.export;

import app.xmi.export2.RelationshipExporter;

public class DependencyWriter extends RelationshipExporter {

    public DependencyWriter() {
        super("uml:Dependency", "client", "supplier");
    }
}
