/*
 * Grid action whose model name "Glossary" makes GridDiagramAction find or create that model and
 * name new grids from its display name.
 */
package app.diagram.actions;

import app.config2.PlatformFlags;

public class GlossaryGridAction extends GridDiagramAction {

    public GlossaryGridAction(boolean newPrefix) {
        super((newPrefix ? "New " : "") + "Glossary Grid", 'g', "icons/JALTATOR/diagram/elementgrid/NewGlossaryGridDiagram.png", PlatformFlags.glossaryGridEnabled, "Glossary");
    }
}
