/*
 * Feeds AbstractIconExporter one icon per diagram type, taken from IconProvider's diagram icons,
 * and reports typeName as the name it exports under.
 */
package app.diagram.export;

import java.io.File;

import javax.swing.ImageIcon;

import app.project.IconProvider;

public class DiagramTypesIcons extends AbstractIconExporter {

    public final String typeName = "DiagramTypes";

    public DiagramTypesIcons(File dir) {
        super(dir);
    }

    @Override
    protected ImageIcon loadIcon(String diagramType, IconProvider iconProvider) {
        return iconProvider.getDiagramIcon(diagramType);
    }

    @Override
    protected String getElementName() {
        return typeName;
    }
}
