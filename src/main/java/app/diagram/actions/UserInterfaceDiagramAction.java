/*
 * Type key "UserInterfaceDiagram" with the userInterfaceDiagramEnabled flag and mnemonic 'I'; the
 * label is just "User Interface", optionally preceded by "New ".
 */
package app.diagram.actions;

import app.config2.PlatformFlags;

public class UserInterfaceDiagramAction extends DiagramCreateAction {

    public UserInterfaceDiagramAction(boolean newPrefix) {
        super("UserInterfaceDiagram", PlatformFlags.userInterfaceDiagramEnabled, (newPrefix ? "New " : "") + "User Interface", 'I', "icons/JALTATOR/diagram/userinterface/NewUserInterfacePaper.png");
    }
}
