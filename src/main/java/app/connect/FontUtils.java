/*
 * Sets a component's font size outright, or raises it by an amount; for example 12 plus 2 gives
 * 14.
 */
package app.connect;

import java.awt.Component;

public class FontUtils {
    public static void setFontSize(Component cmp, float sz) {
        cmp.setFont(cmp.getFont().deriveFont(sz));
    }

    public static void increaseFontSize(Component cmp, float sz) {
        cmp.setFont(cmp.getFont().deriveFont(cmp.getFont().getSize() + sz));
    }
}
