package app.diagram;

import app.shape.KeyUtil;

/**
 * The diagram overview shape of the in-memory diagram model (shape type "DiagramOverview"), with
 * the style of its frame's title.
 */
public class MemoryDiagramOverviewShape extends MemoryShape implements KeyUtil {

    /** The shape type of a diagram overview. */
    public static final String TYPE = "DiagramOverview";

    private int frameTitleStyle;

    public MemoryDiagramOverviewShape(String id, MemoryDiagram diagram) {
        super(TYPE, id, diagram);
    }

    public int getFrameTitleStyle() {
        return frameTitleStyle;
    }

    public void setFrameTitleStyle(int style) {
        frameTitleStyle = style;
    }
}
