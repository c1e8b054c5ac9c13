package app.shapes;

import app.view.DiagramNode;

/**
 * A shape placed on a connector (such as a message on the message flow it crosses): it keeps
 * the id of the connector that hosts it.
 */
public interface HostedShape extends DiagramNode {

    String getHostId();

    void setHostId(String hostId);
}
