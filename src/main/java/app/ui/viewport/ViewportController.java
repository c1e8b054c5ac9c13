/*
 * Holds a class figure and a stored width and height, which start as the figure's own size, and
 * can swap the stored size onto the figure. The stored width is kept in offsetX and the stored
 * height in offsetY. reset drops the figure and leaves -1.0 in both stored values.
 */
package app.ui.viewport;

import app.ui.handlers2.ClassFigure;
import app.provider.ModelProvider;

public class ViewportController extends ModelProvider {
    private ClassFigure canvas;
    private double offsetX;
    private double offsetY;

    public ViewportController(ClassFigure rootCanvas) {
        // attachCanvas must run before initDefaults, because initDefaults reads the canvas field.
        attachCanvas(rootCanvas);
        initDefaults();
    }

    protected void initDefaults() {
        setView(canvas.getView());
    }

    protected void attachCanvas(ClassFigure rootCanvas) {
        setCanvas(rootCanvas);
        setOffsetX(rootCanvas.getWidth3());
        setOffsetY(rootCanvas.getHeight3());
    }

    private void setCanvas(ClassFigure rootCanvas) {
        this.canvas = rootCanvas;
    }

    private ClassFigure getCanvas() {
        return canvas;
    }

    protected void setOffsetX(double offsetX) {
        this.offsetX = offsetX;
    }

    protected double getOffsetX() {
        return offsetX;
    }

    protected void setOffsetY(double offsetY) {
        this.offsetY = offsetY;
    }

    protected double getOffsetY() {
        return offsetY;
    }

    // Swaps the stored size with the canvas's current one, so calling this again reverts it.
    public void applyToCanvas() {
        ClassFigure body = getCanvas();
        double width3 = getOffsetX();
        double height3 = getOffsetY();
        // The stored size is read before attachCanvas overwrites it. For example, with 100 by 50
        // stored and a 200 by 80 canvas, 200 by 80 becomes stored and the canvas is given 100 by
        // 50.
        attachCanvas(body);
        body.applyWidth(width3);
        body.applyHeight(height3);
        body.repaint();
    }

    public void reset() {
        setCanvas(null);
        setOffsetX(-1.0D);
        setOffsetY(-1.0D);
    }
}
