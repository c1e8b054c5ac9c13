/*
 * Supplies DiagramCreateAction with type key "UseCaseDiagram", the useCaseDiagramEnabled flag,
 * mnemonic 'U' and an optionally prefixed label.
 */
package app.diagram.actions;

import app.config2.PlatformFlags;

public class UseCaseDiagramAction extends DiagramCreateAction {

    public UseCaseDiagramAction(boolean newPrefix) {
        super("UseCaseDiagram", PlatformFlags.useCaseDiagramEnabled, (newPrefix ? "New " : "") + "Use Case Diagram", 'U', "icons/JALTATOR/diagram/usecasediagram/NewUseCasePaper.png");
    }
}
