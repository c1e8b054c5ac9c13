package app2.icons;

import app.util.UiScale;

/**
 * The size of the large Evaluate button of the edition table, at the screen's scale; the small
 * one is 102 x 32.
 */
public class EvaluateButtonSize {

    public static int getWidth() {
        return UiScale.getInstance().scale(136);
    }

    public static int getHeight() {
        return UiScale.getInstance().scale(42);
    }
}
