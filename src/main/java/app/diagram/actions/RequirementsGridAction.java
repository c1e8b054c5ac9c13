/*
 * Grid action with model name "Requirement", so GridDiagramAction finds or creates that model and
 * files each new grid under it.
 */
package app.diagram.actions;

import app.config2.PlatformFlags;

public class RequirementsGridAction extends GridDiagramAction {

    public RequirementsGridAction(boolean newPrefix) {
        super((newPrefix ? "New " : "") + "Requirements Grid", 'r', "icons/JALTATOR/diagram/elementgrid/NewRequirementGridDiagram.png", PlatformFlags.requirementsGridEnabled, "Requirement");
    }
}
