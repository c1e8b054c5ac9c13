package diagram.connector;

/**
 * What a connection is found by: the ids of its shape and connector, and the connector's node.
 */
public class ConnectionKey {

    private final int shapeId;
    private final int connectorId;
    private final int nodeIndex;

    public ConnectionKey(int shapeId, int connectorId, int nodeIndex) {
        this.shapeId = shapeId;
        this.connectorId = connectorId;
        this.nodeIndex = nodeIndex;
    }

    public int getShapeId() { return shapeId; }
    public int getConnectorId() { return connectorId; }
    public int getNodeIndex() { return nodeIndex; }
}
