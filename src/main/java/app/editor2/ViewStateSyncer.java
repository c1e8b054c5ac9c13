/*
 * Diagram view options that write each style change through to the application's shared diagram
 * settings and then apply it through the base class. Each setter compares the new value with the
 * stored one and writes only when they differ, then always calls super, so the view updates even
 * when the setting is unchanged. The panels it controls are the scenario editor's diagram and
 * overview controllers.
 */
package app.editor2;

import app.config2.AppConfig;
import app.diagramview.DiagramViewOptions;

class ViewStateSyncer extends DiagramViewOptions {
    final StoryDetailsPane owner;

    ViewStateSyncer(StoryDetailsPane paramStoryDetailsPane) {
        this.owner = paramStoryDetailsPane;
    }

    protected app.diagram.Controller[] createPanels() {
        // Returns null until the pane has a scenario editor; once it exists, index 0 holds the
        // diagram controller and index 1 the overview controller.
        if (this.owner.scenarioEditor != null) {
            app.diagram.Controller[] arrayOfPController = new app.diagram.Controller[2];
            arrayOfPController[0] = this.owner.scenarioEditor.getDiagramController();
            arrayOfPController[1] = this.owner.scenarioEditor.getOverviewController();
            return arrayOfPController;
        }
        return null;
    }

    public void setLineStyle(byte paramByte) {
        // An equal value skips the settings write; a different value is stored before the view
        // applies it.
        if (paramByte != AppConfig.getInstance().getDiagramSettings().getLineStyle())
            AppConfig.getInstance().getDiagramSettings().setLineStyle(paramByte);
        super.setLineStyle(paramByte);
    }

    public void setLabelPosition(byte paramByte) {
        if (paramByte != AppConfig.getInstance().getDiagramSettings().getLabelPosition())
            AppConfig.getInstance().getDiagramSettings().setLabelPosition(paramByte);
        super.setLabelPosition(paramByte);
    }

    public void setConnectorStyle(byte paramByte) {
        if (paramByte != AppConfig.getInstance().getDiagramSettings().getConnectorStyle())
            AppConfig.getInstance().getDiagramSettings().setConnectorStyle(paramByte);
        super.setConnectorStyle(paramByte);
    }

    public void setShapeStyle(byte paramByte) {
        if (paramByte != AppConfig.getInstance().getDiagramSettings().getShapeStyle())
            AppConfig.getInstance().getDiagramSettings().setShapeStyle(paramByte);
        super.setShapeStyle(paramByte);
    }

    public void setFontStyle(byte paramByte) {
        if (paramByte != AppConfig.getInstance().getDiagramSettings().getFontStyle())
            AppConfig.getInstance().getDiagramSettings().setFontStyle(paramByte);
        super.setFontStyle(paramByte);
    }

    /**
     * Grid size follows the same write-if-different rule, taking an int rather than a byte.
     */
    public void setGridSize(int paramInt) {
        if (paramInt != AppConfig.getInstance().getDiagramSettings().getGridSize())
            AppConfig.getInstance().getDiagramSettings().setGridSize(paramInt);
        super.setGridSize(paramInt);
    }
}
