/*
 * Labelled "Implementation Plan Diagram" but passes type key "ArchitectureRoadmap" with the
 * implementationPlanDiagramEnabled flag and mnemonic 'i' to DiagramCreateAction.
 */
package app.diagram.actions;

import app.config2.PlatformFlags;

public class ImplementationPlanDiagramAction extends DiagramCreateAction {

    public ImplementationPlanDiagramAction(boolean newPrefix) {
        super("ArchitectureRoadmap", PlatformFlags.implementationPlanDiagramEnabled, (newPrefix ? "New " : "") + "Implementation Plan Diagram", 'i', "icons/JALTATOR/diagram/architectureroadmap/NewArchitectureRoadmapPaper.png");
    }
}
