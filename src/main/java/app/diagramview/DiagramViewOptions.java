package app.diagramview;

import app.diagram.Controller;

/**
 * The style options of a diagram view: line, label position, connector, shape and font styles
 * and the grid size. Each change is kept and handed to every panel the view has now.
 */
public abstract class DiagramViewOptions {

    private byte lineStyle;
    private byte labelPosition;
    private byte connectorStyle;
    private byte shapeStyle;
    private byte fontStyle;
    private int gridSize;

    /** The controllers of the view's panels; null while the view has none. */
    protected abstract Controller[] createPanels();

    public byte getLineStyle() {
        return lineStyle;
    }

    public void setLineStyle(byte lineStyle) {
        this.lineStyle = lineStyle;
        applyToPanels();
    }

    public byte getLabelPosition() {
        return labelPosition;
    }

    public void setLabelPosition(byte labelPosition) {
        this.labelPosition = labelPosition;
        applyToPanels();
    }

    public byte getConnectorStyle() {
        return connectorStyle;
    }

    public void setConnectorStyle(byte connectorStyle) {
        this.connectorStyle = connectorStyle;
        applyToPanels();
    }

    public byte getShapeStyle() {
        return shapeStyle;
    }

    public void setShapeStyle(byte shapeStyle) {
        this.shapeStyle = shapeStyle;
        applyToPanels();
    }

    public byte getFontStyle() {
        return fontStyle;
    }

    public void setFontStyle(byte fontStyle) {
        this.fontStyle = fontStyle;
        applyToPanels();
    }

    public int getGridSize() {
        return gridSize;
    }

    public void setGridSize(int gridSize) {
        this.gridSize = gridSize;
        applyToPanels();
    }

    private void applyToPanels() {
        Controller[] panels = createPanels();
        if (panels != null) {
            for (Controller panel : panels) {
                panel.apply(this);
            }
        }
    }
}
