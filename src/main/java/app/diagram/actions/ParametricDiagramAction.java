/*
 * Creation action for type key "ParametricDiagram", passing the parametricDiagramEnabled flag,
 * mnemonic 'A' and an optionally "New "-prefixed label.
 */
package app.diagram.actions;

import app.config2.PlatformFlags;

public class ParametricDiagramAction extends DiagramCreateAction {

    public ParametricDiagramAction(boolean newPrefix) {
            super("ParametricDiagram", PlatformFlags.parametricDiagramEnabled, (newPrefix ? "New " : "") + "Parametric Diagram", 'A', "icons/JALTATOR/diagram/parametricdiagram/NewParametricPaper.png");
    }
}
