package app.format;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.format.panel.DiagramHandler;
import app.format.panel.DiagramLaunchOptions;

/**
 * The handler of Show View from a list: once the diagram is shown, its shape is selected in the
 * project's tree as well.
 */
public class TextBlock implements DiagramHandler {

    public void onShown(DiagramLaunchOptions options, DiagramElement shape) {
        Diagram2 diagram = shape.getDiagram();
        if (diagram.getProject() != null && diagram.getProject().getDiagramModel() != null)
            diagram.getProject().getDiagramModel().selectInTree(new DiagramElement[] { shape });
    }
}
