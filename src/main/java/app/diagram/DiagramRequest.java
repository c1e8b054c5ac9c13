package app.diagram;

/**
 * A request for the size of a diagram drawn at a scale: the diagram, the scale, the options and
 * whether hidden shapes count, and the overlay that clips it to some of its shapes.
 */
public class DiagramRequest {

    public final Diagram2 diagram;

    public final int scale;

    public final Object options;

    public final boolean fullRender;

    public ClipOverlay overlay;

    public DiagramRequest(Diagram2 diagram, int scale, Object options, boolean fullRender) {
        this.diagram = diagram;
        this.scale = scale;
        this.options = options;
        this.fullRender = fullRender;
    }
}
