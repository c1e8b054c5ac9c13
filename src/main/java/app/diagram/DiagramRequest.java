package app.diagram;

/**
 * A request for the size of a diagram drawn at a scale: the diagram, the scale, the options and
 * whether hidden shapes count, and the overlay that clips it to some of its shapes. As a request
 * for a new diagram (app.diagram.dialog.NewDiagramDialog.createDiagram) it holds the diagram
 * model, the window the dialog opens over, the type and name selected first, the element the
 * diagram goes under, and the name check the dialog adds.
 */
public class DiagramRequest {

    public DiagramModel2 model;

    public java.awt.Component parent;

    public String type;

    public String name;

    /** The element the new diagram goes under; null puts it at the top of the model. */
    public app.model.ModelElement3 element;

    public boolean flagOne;

    public boolean flagTwo;

    public boolean flagThree;

    /** Whether the user may choose another parent model. */
    public boolean parentSelectable = true;

    /** The extra check that a name is taken; null for the dialog's own. */
    public app.naming.NameChecker nameChecker;

    public final Diagram2 diagram;

    public final int scale;

    public final Object options;

    public final boolean fullRender;

    public ClipOverlay overlay;

    public DiagramRequest() {
        this(null, 0, null, false);
    }

    public DiagramRequest(Diagram2 diagram, int scale, Object options, boolean fullRender) {
        this.diagram = diagram;
        this.scale = scale;
        this.options = options;
        this.fullRender = fullRender;
    }
}
