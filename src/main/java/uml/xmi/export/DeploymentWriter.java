/*
 * Exports deployments through the shared relationship exporter, naming the ends client and
 * supplier.
 */
package uml.xmi.export;

import app.xmi.export2.RelationshipExporter;

public class DeploymentWriter extends RelationshipExporter {

    public DeploymentWriter() {
        super("uml:Deployment", "client", "supplier");
    }

}
