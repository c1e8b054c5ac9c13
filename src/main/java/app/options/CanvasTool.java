package app.options;

/**
 * A tool panel that shows the size of the canvas it works on.
 */
public interface CanvasTool {

    void setSize(int width, int height);
}
