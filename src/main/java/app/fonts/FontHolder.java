package app.fonts;

import java.awt.Color;
import java.awt.Font;

/**
 * A component whose text style the font actions change: its current font and colours, the defaults
 * a reset returns to, and the step that applies a new style.
 */
public interface FontHolder {

    Font getCurrentFont();

    Color getCurrentForeground();

    Color getCurrentBackground();

    Font getDefaultFont();

    Color getDefaultForeground();

    Color getDefaultBackground();

    void applyStyle(Font font, Color foreground, Color background);
}
