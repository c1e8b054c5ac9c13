package app.figure;

/**
 * Where a figure draws: the top left corner of its content area.
 */
public class DrawContext {

    public int x;
    public int y;

    public DrawContext(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
