package app2.render;

/**
 * How the canvas of a shape editor draws its shapes: exact (mode 0) or quick (mode 1, without
 * smoothing).
 */
public class ScaledRenderer {

    public static final int EXACT = 0;
    public static final int QUICK = 1;

    private int mode = EXACT;

    public int getMode() { return mode; }
    public void setMode(int mode) { this.mode = mode; }
    public boolean isAntialiased() { return mode == EXACT; }
}
