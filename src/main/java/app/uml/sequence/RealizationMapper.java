/*
 * Imports Realization connectors, handing ConnectorImporter the supplier and client attribute
 * names for their two ends.
 */
package app.uml.sequence;

import app.mapping2.ConnectorImporter;
import io.uml.xmi.UmlXmiTags;

public class RealizationMapper extends ConnectorImporter implements UmlXmiTags {

    public RealizationMapper() {
        super("Realization", "supplier", "client");
    }

}
