/*
 * Decides once, when the class loads, whether the desktop XP visual style may be used, and answers
 * per call whether the current look and feel is a ThemedLookAndFeel with an XP theme. The themed
 * component UIs call applyTextRendering before their normal paint. Also loads class-path icons and
 * reads values below HKEY_CURRENT_USER through a registry wrapper.
 */
package v.paint;

import com.jniwrapper.win32.registry.RegistryKey;

import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;

import v.laf.ThemedLookAndFeel;
import app.util.Logger;

public class XpThemeHelper {

    private static boolean xpThemeActive = false;


    public static void applyTextRendering(Graphics g, Component c) {
        // Antialiasing is turned on only under an XP theme. The font resize below happens for
        // every look and feel.
        if (isXpLookAndFeel() && (g instanceof Graphics2D)) {
            ((Graphics2D) g).
                    setRenderingHint(
                            RenderingHints.KEY_TEXT_ANTIALIASING,
                            RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        }
        // Keeps the Graphics font's face and style but takes the component's font size, as a float
        // so the size overload of deriveFont is chosen.
        Font updated = g.getFont().deriveFont((float)c.getFont().getSize());
        g.setFont(updated);
    }

    /**
     * Checked on every call, unlike isXpThemeActive, so a change of look and feel is seen at once.
     */
    public static boolean isXpLookAndFeel() {
        LookAndFeel currentLookAndFeel = UIManager.getLookAndFeel();
        return (currentLookAndFeel instanceof ThemedLookAndFeel) && ((ThemedLookAndFeel)currentLookAndFeel).getTheme().isXpTheme();
    }

    public static Icon loadIcon(String name) {
        // Resolved through the class loader, so the name is a class-path resource path without a
        // leading slash; a missing resource gives null.
        URL iconUrl = XpThemeHelper.class.getClassLoader().
                getResource(name);
        if(iconUrl != null) {
            return new ImageIcon(iconUrl);
        }
        return null;
    }

    /**
     * Reads a value below HKEY_CURRENT_USER; the path has the form "sub/key/path@valueName".
     */
    public static Object readRegistryValue(String path) {
        RegistryKey registryKey = RegistryKey.CURRENT_USER;
        // Splits at the first "@": "Software/Foo@Bar" gives the subkeys Software and Foo and the
        // value name Bar. With no "@", null is returned.
        int colon = path.indexOf("@");
        if (colon == -1) return null;
        String valueKey = path.substring(colon+1);
        String subPathValue = path.substring(0,colon);
        String[] subKeys = subPathValue.replace('\\', '/').split("/");
        for (int i=0;i<subKeys.length;i++) {
            RegistryKey nextKey = registryKey.exists(subKeys[i]) ? registryKey.openSubKey(subKeys[i]) : null;
            // Each intermediate key is closed once its child is opened. CURRENT_USER is never
            // closed because it is the shared root. A missing subkey ends the walk with null.
            if (registryKey != RegistryKey.CURRENT_USER) registryKey.close();
            registryKey = nextKey;
            if (registryKey == null) return null;
        }
        try {
            return registryKey.values().get(valueKey);
        } finally {
            if (registryKey != RegistryKey.CURRENT_USER) registryKey.close();
        }
    }

    public static boolean isXpThemeActive() {
        return xpThemeActive;
    }

    static {
        try {
            // True only when the desktop reports the XP style as active and the swing.noxp system
            // property is absent.
            xpThemeActive =  ((Boolean)Toolkit.getDefaultToolkit().getDesktopProperty("win.xpstyle.themeActive")).
                 booleanValue() && System.getProperty("swing.noxp") == null;

            // SWT is looked up by reflection, so the class loads even when SWT is not on the class
            // path.
            Class clazz = Class.forName("org.eclipse.swt.SWT");
            Integer version = (Integer)clazz.getMethod("getVersion", null).invoke(null, null);
            xpThemeActive &= (version.intValue() >= 3232);

        } catch (Throwable e2) {
            Logger.warn("Cannot load desktop xp property, xp theme will be disabled");
            Logger.trace(e2);
        }
    }
}
