/*
 * Creates ChartDiagram diagrams; isNew only adds a "New " prefix to the label key, and
 * chartDiagramEnabled gates availability.
 */
package app.diagram.actions;

import app.config2.PlatformFlags;

public class ChartDiagramAction extends DiagramCreateAction {
    public ChartDiagramAction(boolean isNew) {
        super("ChartDiagram", PlatformFlags.chartDiagramEnabled, (isNew ? "New " : "") + "Chart Diagram", 'c', "icons/JALTATOR/diagram/chartdiagram/NewChartPaper.png");
    }
}
