package app.ui;

import app.format.panel.Spacing;

/**
 * The gaps the dialogs lay their parts out with: between a label and its field, and between
 * sections, scaled to the screen as the other panels' spacing is.
 */
public final class UiMetrics {

    public static final int GAP = Spacing.COLUMN_GAP;
    public static final int SECTION_GAP = Spacing.SECTION_GAP;

    private UiMetrics() {
    }
}
