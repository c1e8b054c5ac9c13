package app.format.panel;

import java.awt.Component;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.DiagramModel2;
import app.model.ModelElement3;
import app.model.ModelView;
import app.query.ModelQuery;
import app.view.DiagramNode;

/**
 * Shows the diagram of an element's view (Show View): the shape given, else the first view of the
 * element (of the diagram given, where there is one), is opened in its project's diagram model
 * when autoOpen is set, and the handler is told.
 */
public class DiagramDisplay {

    private DiagramDisplay() {
    }

    public static void show(Component component, ModelElement3 element, boolean autoOpen, int index,
            DiagramHandler handler) {
        open(new DiagramLaunchOptions(component, element, autoOpen, index, handler));
    }

    public static void showWithProject(Component component, ModelElement3 element, boolean autoOpen, int index,
            Diagram2 diagram, DiagramHandler handler) {
        open(new DiagramLaunchOptions(component, element, autoOpen, index, diagram, handler));
    }

    public static void showElement(Component component, DiagramNode shape, boolean autoOpen, int index,
            DiagramHandler handler) {
        open(new DiagramLaunchOptions(component, shape, autoOpen, index, handler));
    }

    /** Shows the shape the options name; false when there is none to show. */
    public static boolean open(DiagramLaunchOptions options) {
        DiagramElement shape = findShape(options);
        Diagram2 diagram = shape == null ? null : shape.getDiagram();
        if (diagram == null)
            return false;
        DiagramModel2 model = diagram.getProject() == null ? null : diagram.getProject().getDiagramModel();
        if (options.isAutoOpen() && model != null)
            model.openView(shape);
        if (options.getHandler() != null)
            options.getHandler().onShown(options, shape);
        return true;
    }

    /** The options' first shape, else the element's first view, on the options' diagram if named. */
    static DiagramElement findShape(DiagramLaunchOptions options) {
        if (options.getElements() != null && options.getElements().length > 0)
            return options.getElements()[0];
        for (ModelView view : ModelQuery.findViews(options.getDiagram(), null)) {
            DiagramElement shape = view.getDiagramElement();
            if (shape != null && (options.getProject() == null || shape.getDiagram() == options.getProject()))
                return shape;
        }
        return null;
    }
}
