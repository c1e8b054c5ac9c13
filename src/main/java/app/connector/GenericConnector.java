package app.connector;

import app.diagram.Connector;

/**
 * A connector drawn by a named renderer, with the arrow heads at its from and to ends named.
 */
public interface GenericConnector extends Connector {

    String getFromHeadName();

    void setFromHeadName(String name);

    String getToHeadName();

    void setToHeadName(String name);

    String getRendererKey();

    void setRendererKey(String key);

    /** The line's attributes: those of the connector's line model. */
    default app.style.Attributes2 getAttributes() {
        return getLineModel();
    }
}
