package app.shape;

import app.diagram.MemoryDiagram;
import app.diagram.MemoryShape;

/**
 * A shape that a plug-in adds to a diagram ("PluginShape"): drawn and kept as any other shape of
 * the in-memory diagram model.
 */
public class PluginShapeFigure extends MemoryShape {

    public PluginShapeFigure(String type, String id, MemoryDiagram diagram) {
        super(type, id, diagram);
    }
}
