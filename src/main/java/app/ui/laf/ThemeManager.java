package app.ui.laf;

import java.awt.Font;

import javax.swing.UIManager;

/**
 * Theme manager implementation.
 */
public class ThemeManager {

    ///////////////////////////////////////////////
    //
    // Members

    /**
     * Unique instance of the class.
     */
    private static ThemeManager instance;

    /**
     * The current theme font.
     */
    private Font font;

    /**
     * Assigns the <code>instance</code> value.
     *
     * @param instance the instance to set
     */
    public static void setInstance(ThemeManager instance) {
        ThemeManager.instance = instance;
    }

    /**
     * Returns the manager instance.
     *
     * @return the instance manager instance
     */
    public static ThemeManager getInstance() {
        // Created on first use unless setInstance installed one; after setInstance(null) the next
        // call creates a fresh default manager.
        if (instance == null) {
            instance = new ThemeManager();
        }
        return instance;
    }

    /**
     * Constructor method to initialize a new
     * instance.
     */
    protected ThemeManager() {
        // init runs from the constructor, so an override in a subclass runs before that subclass's
        // own fields are initialized.
        init();
    }

    /**
     * Method to initialize this manager of
     * the themes.
     */
    protected void init() {
    }

    /**
     * Assigns the theme <code>font</code>.
     *
     * @param font the theme font
     */
    public void setFont(Font font) {
        this.font = font;
    }

    /**
     * Returns the current font.
     *
     * @return the theme font
     */
    public Font getFont() {
        return font;
    }

    /**
     * Validates the font instance an return the default
     * font if no value exist.
     *
     * @return the current font or default value
     */
    public Font getFontOrDefault() {
        Font font = getFont();

        if (font == null) {
            // May still be null if the look and feel defines no Tree.font.
            font = UIManager.getFont("Tree.font");
        }
        return font;
    }
}
