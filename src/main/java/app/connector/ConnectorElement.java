package app.connector;

import app.diagram.DiagramElement;

/**
 * A diagram element drawn as a line that joins two others; the status bar describes no connector.
 */
public interface ConnectorElement extends DiagramElement {
}
