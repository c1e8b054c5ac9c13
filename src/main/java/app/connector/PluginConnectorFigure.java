package app.connector;

import app.diagram.MemoryConnector;
import app.diagram.MemoryDiagram;

/**
 * A connector that a plug-in adds to a diagram ("PluginConnector"): drawn and kept as any other
 * connector of the in-memory diagram model.
 */
public class PluginConnectorFigure extends MemoryConnector {

    public PluginConnectorFigure(String type, String id, MemoryDiagram diagram) {
        super(type, id, diagram);
    }
}
