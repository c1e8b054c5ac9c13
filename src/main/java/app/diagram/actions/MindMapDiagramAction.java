/*
 * Type key "MindMapDiagram" with the mindMapDiagramEnabled flag; the label reads "Mind Mapping
 * Diagram" and the mnemonic is 'M'.
 */
package app.diagram.actions;

import app.config2.PlatformFlags;

public class MindMapDiagramAction extends DiagramCreateAction {

    public MindMapDiagramAction(boolean newPrefix) {
            super("MindMapDiagram", PlatformFlags.mindMapDiagramEnabled, (newPrefix ? "New " : "") + "Mind Mapping Diagram", 'M', "icons/JALTATOR/diagram/mindmapdiagram/NewMindMapPaper.png");
    }
}
