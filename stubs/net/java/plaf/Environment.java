package net.java.plaf;

import java.awt.Toolkit;

import javax.swing.UIManager;

import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

/**
 * Stand-in for the environment of the winlaf library (its look and feel patches for the Windows
 * look), which no registry serves: what a patch asks of the running desktop before it applies.
 */
public class Environment {

    /** Whether the installed look and feel is the Windows look (or one built on it). */
    public boolean isWindowsLookAndFeel() {
        return UIManager.getLookAndFeel() instanceof WindowsLookAndFeel;
    }

    /** Whether the desktop says an XP theme is active and swing.noxp is unset. */
    public boolean isXpThemeActive() {
        Object active = Toolkit.getDefaultToolkit().getDesktopProperty("win.xpstyle.themeActive");
        return Boolean.TRUE.equals(active) && System.getProperty("swing.noxp") == null;
    }
}
