package app.model;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;

/**
 * What the element menus call once they changed a shape's presentation: the shape's diagram is
 * painted again.
 */
public interface IElementFactory {

    /** Paints the element again on its diagram; with views, every view of the diagram too. */
    static void refreshDiagram(DiagramElement element, boolean views) {
        Diagram2 diagram = element.getDiagram();
        if (diagram != null) {
            diagram.refresh(element);
            if (views) {
                diagram.refreshViews();
            }
        }
    }
}
