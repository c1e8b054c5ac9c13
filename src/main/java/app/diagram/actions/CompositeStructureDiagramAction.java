/*
 * Creates CompositeStructureDiagram diagrams; the label key "Composite Structure Diagram" gains a
 * "New " prefix when isNew, and compositeStructureDiagramEnabled, captured at construction, gates
 * availability.
 */
package app.diagram.actions;

import app.config2.PlatformFlags;

public class CompositeStructureDiagramAction extends DiagramCreateAction {
    public CompositeStructureDiagramAction(boolean isNew) {
        super("CompositeStructureDiagram", PlatformFlags.compositeStructureDiagramEnabled, (isNew ? "New " : "") + "Composite Structure Diagram", 'O', "icons/JALTATOR/diagram/compositestructure/NewCompositeStructurePaper.png");
    }
}
