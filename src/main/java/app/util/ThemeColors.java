package app.util;

import java.awt.Color;

import javax.swing.UIManager;

/**
 * Colours that the look and feel gives the tables.
 */
public class ThemeColors {

    /** The background of every other table row: the look and feel's alternate row colour, else a light grey. */
    public static Color defaultStripe() {
        Color color = UIManager.getColor("Table.alternateRowColor");
        return color != null ? color : new Color(242, 242, 242);
    }
}
