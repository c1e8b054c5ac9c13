/*
 * Creation action for type key "RequirementDiagram", passing the requirementDiagramEnabled flag,
 * mnemonic 'R' and an optionally "New "-prefixed label.
 */
package app.diagram.actions;

import app.config2.PlatformFlags;

public class RequirementDiagramAction extends DiagramCreateAction {

    public RequirementDiagramAction(boolean newPrefix) {
            super("RequirementDiagram", PlatformFlags.requirementDiagramEnabled, (newPrefix ? "New " : "") + "Requirement Diagram", 'R', "icons/JALTATOR/diagram/requirementdiagram/NewRequirementPaper.png");
    }
}
