package app.connectors;

import app.shapes2.ArrowHead;

/**
 * A connector with an arrow head at either end, each holding the arrow drawn there.
 */
public interface HeadedConnector {

    ArrowHead getFromHead();

    ArrowHead getToHead();
}
