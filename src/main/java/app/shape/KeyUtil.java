package app.shape;

import app.view.DiagramNode;

/**
 * The shape of a diagram overview (shape type "DiagramOverview"): it stands for another diagram
 * and draws that diagram's frame, whose title has the style the diagram menu picks by number.
 */
public interface KeyUtil extends DiagramNode {

    int getFrameTitleStyle();

    void setFrameTitleStyle(int style);
}
