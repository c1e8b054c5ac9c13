/*
 * Passes type key "FishboneDiagram" and the fishboneDiagramEnabled flag, while its label reads
 * "Cause and Effect Diagram", with mnemonic 'f'.
 */
package app.diagram.actions;

import app.config2.PlatformFlags;

public class FishboneDiagramAction extends DiagramCreateAction {

    public FishboneDiagramAction(boolean newPrefix) {
            super("FishboneDiagram", PlatformFlags.fishboneDiagramEnabled, (newPrefix ? "New " : "") + "Cause and Effect Diagram", 'f', "icons/JALTATOR/diagram/fishbonediagram/NewFishboneDiagramPaper.png");
    }
}
