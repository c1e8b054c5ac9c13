/*
 * Contract for the layout tools ToolFactory2 creates; createConfigured calls setTemplate and
 * setFlag on each one it returns, and execute and buildResult take a point, draw settings, a
 * diagram and a character.
 */
package app.editor.tools.create;

import java.awt.Point;

import app.diagram.model3.Diagram2;
import app.settings.style.DrawSettings;
import diagram.layout.LayoutParams;
import diagram.layout.ShapeSizeInfo;

public interface ShapeCreator {
    boolean execute(Point point, DrawSettings settings1, Diagram2 diagram2, char c);

    ShapeSizeInfo buildResult(Point point, DrawSettings settings1, Diagram2 diagram2, char c);

    void setTemplate(LayoutParams params);

    void setFlag(boolean flag);
}
