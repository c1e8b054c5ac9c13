/*
 * Keeps one shared manager that maps integer look-and-feel IDs to a Swing look-and-feel class and
 * a JIDE extension style. It installs them through UIManager and LookAndFeelFactory and then
 * refreshes the docking components. The ID constants link getSupportedLookAndFeels,
 * getDefaultLookAndFeelIndex, getLookAndFeelName and applyLookAndFeel, so a new ID must be handled
 * in each of them. Office theme names come from the shared Office2003Painter, which
 * applyLookAndFeel also updates for the Office ID.
 */
package app.lookandfeel;

import com.jidesoft.action.DefaultDockableBarDockableHolder;
import com.jidesoft.plaf.LookAndFeelFactory;
import com.jidesoft.plaf.office2003.Office2003Painter;
import com.jidesoft.plaf.office2003.Office2003Theme;
import com.jidesoft.utils.SystemInfo;
import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import java.util.Collection;
import java.util.Iterator;

import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

import app.util.Logger;

/**
 * Manager to manage Look&Feel.
 * Apply/get supported Look&Feel and its' theme, color scheme .etc.
 */
public class LookAndFeelManager {
    /**
     * Created when the class loads; the private constructor makes getInstance the only way to
     * reach it.
     */
    private static LookAndFeelManager instance = new LookAndFeelManager();

    public static LookAndFeelManager getInstance() {
        return instance;
    }

    private LookAndFeelManager() {
    }

    /**
     * When false, applyLookAndFeel returns without touching the UI.
     */
    private boolean enabled = true;

    private static final int VSNET = 0;
    private static final int VSNET_XP = 1;
    private static final int OFFICE2003 = 2;
    private static final int ECLIPSE = 3;
    private static final int METAL = 4;
    private static final int XERTO = 5;
    private static final int PLAIN_METAL = 6;
    private static final int MAC_OS_X_AQUA = 7;

    public void installJideExtensions() {
        // Uses extension style 3, the same style applyLookAndFeel installs for OFFICE2003 and for
        // unknown IDs.
        LookAndFeelFactory.installJideExtension(3);
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Apply a Look&Feel with the color scheme.
     *
     * @param lookAndFeel  LookAndFeel ID
     * @param colorScheme  color scheme
     * @param dockableBars dockableBars to be updated
     */
    public void applyLookAndFeel(int lookAndFeel, String colorScheme, DefaultDockableBarDockableHolder dockableBars) {
        if (!enabled)
            return;
        String laf;
        int scheme;
        // Each case picks the look-and-feel class name and the JIDE extension style. VSNET and
        // VSNET_XP differ only in the shading property set below. An unknown ID falls to the
        // default and is treated as Office 2003 with the Default color scheme.
        switch (lookAndFeel) {
            case XERTO:
                laf = WindowsLookAndFeel.class.getName();
                scheme = 4;
                break;
            case ECLIPSE:
                laf = WindowsLookAndFeel.class.getName();
                scheme = 2;
                break;
            case METAL:
                laf = MetalLookAndFeel.class.getName();
                scheme = 2;
                break;
            case VSNET:
                laf = WindowsLookAndFeel.class.getName();
                scheme = 1;
                break;
            case VSNET_XP:
                laf = WindowsLookAndFeel.class.getName();
                scheme = 1;
                break;
            case OFFICE2003:
                laf = WindowsLookAndFeel.class.getName();
                scheme = 3;
                break;
            case PLAIN_METAL:
                laf = MetalLookAndFeel.class.getName();
                scheme = 1;
                break;
            case MAC_OS_X_AQUA:
                laf = null;
                scheme = 1;
                break;
            default: // Office2003
                laf = WindowsLookAndFeel.class.getName();
                scheme = 3;
                colorScheme = "Default";
        }
        // The shadingtheme system property is set on every call, so switching away from VSNET_XP
        // resets it to false.
        if (lookAndFeel == VSNET_XP) {
            System.setProperty("shadingtheme", "true");
        }
        else {
            System.setProperty("shadingtheme", "false");
        }
        // Aqua is set by its class name because laf is null for this ID. The
        // apple.laf.useScreenMenuBar property moves menus to the system menu bar.
        if (lookAndFeel == MAC_OS_X_AQUA) {
            try {
                UIManager.setLookAndFeel("apple.laf.AquaLookAndFeel");
                System.setProperty("apple.laf.useScreenMenuBar", "true");
            }
            catch (Exception e) {
                Logger.error(e);
            }
        }
        else {
            // A failure here is only logged, and the JIDE extension below is still installed over
            // whatever look-and-feel is current.
            try {
                UIManager.setLookAndFeel(laf);
            }
            catch (Exception e) {
                Logger.error(e);
            }
        }
        LookAndFeelFactory.installJideExtension(scheme);
        // Only the exact OFFICE2003 ID updates the painter's color name; other IDs leave it as it
        // was.
        if (lookAndFeel == OFFICE2003) {
            applyOfficeColorScheme(colorScheme);
        }
        // A null holder skips the refresh of both component trees.
        if (dockableBars != null) {
            dockableBars.getDockableBarManager().updateComponentTreeUI();
            dockableBars.getDockingManager().updateComponentTreeUI();
        }
    }

    private void applyOfficeColorScheme(String colorSchemeName) {
        Office2003Painter painter = (Office2003Painter) Office2003Painter.getInstance();
        painter.setColorName(colorSchemeName);
    }

    public int[] getSupportedLookAndFeels() {
        // Windows offers every ID except MAC_OS_X_AQUA, a Mac offers only Aqua, and any other
        // system offers only PLAIN_METAL.
        if (SystemInfo.isWindows()) {
            return new int[]{VSNET, VSNET_XP, OFFICE2003, ECLIPSE, METAL, XERTO, PLAIN_METAL};
        }
        else {
            if (SystemInfo.isAnyMac()) {
                return new int[]{MAC_OS_X_AQUA};
            }
            else {
                return new int[]{PLAIN_METAL};
            }
        }
    }

    public String getLookAndFeelName(int index) {
        switch (index) {
            case VSNET:
                return "Vsnet LookAndFeel (Windows)";
            case VSNET_XP:
                return "Vsnet LookAndFeel (Windows XP)";
            case OFFICE2003:
                return "Office 2003 LookAndFeel (Windows XP)";
            case ECLIPSE:
                return "Eclipse LookAndFeel (Windows)";
            case METAL:
                return "Eclipse LookAndFeel (Metal)";
            case XERTO:
                return "Xerto LookAndFeel";
            case PLAIN_METAL:
                return "Metal LookAndFeel";
            case MAC_OS_X_AQUA:
                return "Aqua LookAndFeel";
            default:
                return null;
        }
    }

    public String[] getOfficeThemeNames() {
        String[] themeNames;
        // Native mode is set from the Windows XP check before the painter instance is fetched and
        // asked for its themes.
        Office2003Painter.setNative(SystemInfo.isWindowsXP());
        Office2003Painter painter = (Office2003Painter) Office2003Painter.getInstance();
        Collection themes = painter.getAvailableThemes();
        themeNames = new String[themes.size()];
        int i = 0;
        // Moves a theme named Default, in any case, to the front by swapping. For themes A,
        // Default, B, the step at i = 1 gives Default, A, B. The name that was in slot 0 takes the
        // old place of Default.
        for (Iterator it = themes.iterator(); it.hasNext(); i++) {
            themeNames[i] = ((Office2003Theme) it.next()).getThemeName();
            if (i != 0 && themeNames[i].equalsIgnoreCase("Default")) {
                String temp = themeNames[0];
                themeNames[0] = themeNames[i];
                themeNames[i] = temp;
            }
        }
        return themeNames;
    }

    public int getDefaultLookAndFeelIndex() {
        if (SystemInfo.isWindows()) {
            return OFFICE2003;
        }
        else {
            if (SystemInfo.isAnyMac()) {
                return MAC_OS_X_AQUA;
            }
            else {
                return PLAIN_METAL;
            }
        }
    }

    public String getDefaultLookAndFeelName() {
        // Despite its name, this returns a color scheme: on Windows the first of
        // getOfficeThemeNames, which is Default when such a theme exists, and null on other
        // systems.
        String colorName;
        if (SystemInfo.isWindows()) {
            colorName = getOfficeThemeNames()[0];
        }
        else {
            colorName = null;
        }
        return colorName;
    }
}
