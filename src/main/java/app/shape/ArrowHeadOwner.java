package app.shape;

import app.connectors.HeadedConnector;

/**
 * A diagram element that draws arrow heads at its two ends, as a connector does.
 */
public interface ArrowHeadOwner extends HeadedConnector {
}
