/*
 * Column names read by ConnectorLoader2; DiagramID and ConnectorID link each row to its diagram
 * and its relationship.
 */
package app.loader2;

public interface ConnectorRowColumns {
    String diagramId = "DiagramID";

    String connectorId = "ConnectorID";

    String geometry = "Geometry";

    String style = "Style";

    String hidden = "Hidden";

    String path = "Path";

    String instanceId = "Instance_ID";
}
