package v.diagram;

import app.diagram.MemoryDiagram;
import app.diagram.MemoryShape;

/**
 * A shape whose caption may be moved apart from it; its popup menu (MovableCaptionMenu) turns that
 * on and off for the selected shapes of its kind.
 */
public class DiagramFigureD extends MemoryShape {

    public DiagramFigureD(String type, String id, MemoryDiagram diagram) {
        super(type, id, diagram);
    }
}
