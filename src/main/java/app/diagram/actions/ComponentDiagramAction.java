/*
 * Creates ComponentDiagram diagrams with mnemonic M under label key "Component Diagram", "New
 * "-prefixed when isNew, gated by componentDiagramEnabled.
 */
package app.diagram.actions;

import app.config2.PlatformFlags;

public class ComponentDiagramAction extends DiagramCreateAction {
    public ComponentDiagramAction(boolean isNew) {
        super("ComponentDiagram", PlatformFlags.componentDiagramEnabled, (isNew ? "New " : "") + "Component Diagram", 'M', "icons/JALTATOR/diagram/componentdiagram/NewComponentPaper.png");
    }
}
