/*
 * Configures the base connector importer for Usage, with client and supplier ends read from
 * UML:Dependency tags.
 */
package app.xmi.uml;

import app.lifeline.ConnectorImporter;

public class UsageImporter extends ConnectorImporter {
    public UsageImporter() {
        super("Usage", "client", "supplier", "UML:Dependency.client", "UML:Dependency.supplier",
                "UML:ModelElement");
    }
}
