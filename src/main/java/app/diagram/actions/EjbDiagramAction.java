/*
 * Creates EJBDiagram diagrams with mnemonic J under label key "EJB Diagram", "New "-prefixed when
 * isNew, gated by ejbDiagramEnabled.
 */
package app.diagram.actions;

import app.config2.PlatformFlags;

public class EjbDiagramAction extends DiagramCreateAction {
    public EjbDiagramAction(boolean isNew) {
        super("EJBDiagram", PlatformFlags.ejbDiagramEnabled, (isNew ? "New " : "") + "EJB Diagram", 'J', "icons/JALTATOR/diagram/ejbdiagram/NewEJBPaper.png");
    }
}
