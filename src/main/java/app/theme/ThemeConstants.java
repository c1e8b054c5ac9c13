package app.theme;

import javax.swing.border.Border;

import app.util.UiScale;

/**
 * Spacing shared by the dark revision panels.
 */
public final class ThemeConstants {
    /** The gap between stacked parts of a panel, scaled for the display. */
    public static final int GAP = UiScale.getInstance().scale(5);
    /** The padding inside a titled frame. */
    public static final Border INNER_BORDER = UiScale.getInstance().emptyBorder(GAP, GAP, GAP, GAP);

    private ThemeConstants() {
    }
}
