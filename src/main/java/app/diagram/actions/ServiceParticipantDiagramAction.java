/*
 * Creation action for type key "SoaMLServiceParticipantDiagram", using the shared
 * soamlDiagramEnabled flag, mnemonic 'p' and an optionally "New "-prefixed label.
 */
package app.diagram.actions;

import app.config2.PlatformFlags;

public class ServiceParticipantDiagramAction extends DiagramCreateAction {

    public ServiceParticipantDiagramAction(boolean newPrefix) {
        super("SoaMLServiceParticipantDiagram", PlatformFlags.soamlDiagramEnabled, (newPrefix ? "New " : "") + "Service Participant Diagram", 'p', "icons/JALTATOR/diagram/participantdiagram/NewParticipantPaper.png");
    }
}
