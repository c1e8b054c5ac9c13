package app.icon;

import javax.swing.ImageIcon;

import app.altalix.IconLoader;

/**
 * The Logo class, for Logo icon loading.
 */
public class LogoIcons {
    private LogoIcons() {
    }

    /**
     * Loads the icon again on every call; nothing is cached here.
     */
    public static ImageIcon getLogoIcon() {
        return IconLoader.loadIcon("icons/VisualParadigm16.png");
    }
}
