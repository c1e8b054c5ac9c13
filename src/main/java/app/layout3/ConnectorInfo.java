package app.layout3;

/**
 * One named connector of a graph node: the place on the node where an edge is attached, as the
 * node's "connectors" list gives it. The offset is the connector's constant offset along the node,
 * -1 when the file gives none.
 */
public class ConnectorInfo {

    public ConnectorInfo(String name, int offset) {
        this.name = name;
        this.offset = offset;
    }

    public final String name;
    public final int offset;
}
