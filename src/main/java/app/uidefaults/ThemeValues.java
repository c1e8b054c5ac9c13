/*
 * Built once per applyDefaults call. It wraps the theme's fonts and colors in UIResource types at
 * construction, so every contributor shares the same instances and Swing can tell them apart from
 * values the application sets.
 */
package app.uidefaults;

import java.awt.Color;

import javax.swing.border.Border;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;

import custom.laf.ThemeBorders;
import v.theme.SettingsSource;

/**
 * Theme to pull useful values from. Not only the actual SettingsSource but also derived information such as UIResource wrapped colors etc.
 */
public class ThemeValues {
    private final SettingsSource theme;
    private FontUIResource controlFont;
    private FontUIResource menuFont;
    private FontUIResource titleFont;
    private ColorUIResource foregroundColor;
    private ColorUIResource backgroundColor;
    private Border border;

    /**
     * A shared white wrapped as a UIResource.
     */
    public static final ColorUIResource WHITE_COLOR = new ColorUIResource(Color.WHITE);

    /**
     * All values are read up front, so a theme that returns a null font or color makes
     * construction fail inside the UIResource wrappers.
     */
    public ThemeValues(SettingsSource theme) {
        this.theme = theme;
        this.controlFont = new FontUIResource(theme.getFonts().getControlFont());
        this.menuFont = new FontUIResource(theme.getFonts().getMenuFont());
        this.titleFont = new FontUIResource(theme.getFonts().getTitleFont());
        this.foregroundColor = new ColorUIResource(theme.getColors().getForeground());
        this.backgroundColor = new ColorUIResource(theme.getColors().getBackground());
        // The border is the ThemeBorders instance and does not depend on the theme passed in.
        this.border = ThemeBorders.getInstance();
    }

    public SettingsSource getTheme() {
        return theme;
    }

    public FontUIResource getControlFont() {
        return controlFont;
    }

    public FontUIResource getMenuFont() {
        return menuFont;
    }

    public FontUIResource getTitleFont() {
        return titleFont;
    }

    public ColorUIResource getForegroundColor() {
        return foregroundColor;
    }

    public Border getBorder() {
        return border;
    }

    public ColorUIResource getBackgroundColor() {
        return backgroundColor;
    }
}
