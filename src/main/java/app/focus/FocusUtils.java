package app.focus;

import javax.swing.JComponent;

/**
 * Focus helpers for dialogs.
 */
public class FocusUtils {

    /**
     * Tab moves focus through the components in the given order, the last one back to the first.
     */
    @SuppressWarnings("deprecation")
    public static void setFocusOrder(JComponent[] components) {
        for (int i = 0; i < components.length; i++) {
            components[i].setNextFocusableComponent(components[(i + 1) % components.length]);
        }
    }
}
