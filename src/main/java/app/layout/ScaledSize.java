package app.layout;

import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;

/**
 * A size given for a screen of 96 dots per inch, scaled to the resolution of this screen.
 */
public class ScaledSize {

    private final int width;
    private final int height;

    public ScaledSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public Dimension toDimension() {
        double scale = GraphicsEnvironment.isHeadless() ? 1 : Math.max(1, Toolkit.getDefaultToolkit().getScreenResolution() / 96.0);
        return new Dimension((int) Math.round(width * scale), (int) Math.round(height * scale));
    }
}
