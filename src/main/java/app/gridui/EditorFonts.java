package app.gridui;

import java.awt.Font;

import javax.swing.JComponent;

import app.config2.AppConfig;
import app.util.UiScale;

/**
 * Gets the editor font from the configuration and scales it for the current UI scale.
 */
public class EditorFonts {
    /**
     * Get the default font styles for the current application.
     * @return The font.
     */
    public static Font defaultFont() {
        Font font = AppConfig.getInstance().getFontSettings().getEditorFont();
        font = UiScale.getInstance().scaleFont(font);
        return font;
    }

    /**
     * Sets the default font styles for the specified component.
     *
     * @param target The target component.
     */
    public static void applyDefaultFont(JComponent target) {
        // Reads the configuration again on every call; nothing is cached.
        target.setFont(defaultFont());
    }

}
