/*
 * Creates ClassDiagram diagrams under label key "Class Diagram", or "New Class Diagram" when
 * isNew, gated by classDiagramEnabled.
 */
package app.diagram.actions;

import app.config2.PlatformFlags;

public class ClassDiagramAction extends DiagramCreateAction {
    public ClassDiagramAction(boolean isNew) {
        super("ClassDiagram", PlatformFlags.classDiagramEnabled, (isNew ? "New " : "") + "Class Diagram", 'C', "icons/JALTATOR/diagram/classdiagram/NewClassPaper.png");
    }
}
