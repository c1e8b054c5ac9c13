/*
 * Takes the internal frame's close, minimize, maximize, iconify, frame and palette-close icons
 * from the theme's frame icon set, and fixes the palette title height at 11.
 */
package app.uidefaults;

import javax.swing.UIDefaults;

public class InternalFrameDefaults implements UIDefaultsContributor {
    public void apply(ThemeValues theme, UIDefaults defaults) {

        defaults.put("InternalFrame.closeIcon", theme.getTheme().getFrameIcons().getCloseIcon());
        defaults.put("InternalFrame.minimizeIcon", theme.getTheme().getFrameIcons().getMinimizeIcon());
        defaults.put("InternalFrame.maximizeIcon", theme.getTheme().getFrameIcons().getMaximizeIcon());
        defaults.put("InternalFrame.iconifyIcon", theme.getTheme().getFrameIcons().getIconifyIcon());
        defaults.put("InternalFrame.icon", theme.getTheme().getFrameIcons().getFrameIcon());
        defaults.put("InternalFrame.paletteCloseIcon", theme.getTheme().getFrameIcons().getPaletteCloseIcon());
        defaults.put("InternalFrame.paletteTitleHeight", new Integer(11));
        // Putting null under a key removes that key from UIDefaults, so no window bindings remain
        // from earlier defaults.
        defaults.put("InternalFrame.windowBindings", null);
    }
}
