package app.modeling.ui;

import java.awt.Color;

/**
 * A thing the modeler shows and names: a model element or a diagram. Its type name picks the
 * writer that reads a diagram's properties from XMI (DiagramWriterRegistry); a diagram also
 * carries its view settings: zoom, background, grid, fit and connector style.
 */
public interface Concept {

    String getName();

    String getTypeName();

    /** Names the preference set that a newly created element takes its settings from. */
    void setConfigKey(String configKey);

    double getZoomRatio();

    void setZoomRatio(double zoomRatio);

    Color getDiagramBackground();

    void setDiagramBackground(Color background);

    boolean isGridVisible();

    void setGridVisible(boolean visible);

    boolean isGridSnap();

    void setGridSnap(boolean snap);

    int getGridWidth();

    void setGridWidth(int width);

    int getGridHeight();

    void setGridHeight(int height);

    Color getGridColor();

    void setGridColor(Color color);

    boolean isAutoFit();

    void setAutoFit(boolean autoFit);

    int getConnectorStyle();

    void setConnectorStyle(int style);
}
