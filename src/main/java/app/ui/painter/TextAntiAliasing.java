/*
 * Holds a global text anti-aliasing switch, set from font settings by applyAntiAliasSetting, and
 * applies it either as a Graphics2D rendering hint or as a component client property read by
 * Swing's internal text painting. The internal AATextInfo value is built once by reflection in the
 * static block and stays null where that class or constructor cannot be used. Graphics reset and
 * classpath icon loading are offered alongside.
 */
package app.ui.painter;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.lang.reflect.Constructor;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;

import app.util.Logger;
import v.theme.FontSettings;
import v.theme.SettingsSource;

public class TextAntiAliasing {
    /**
     * Starts false, so nothing is anti-aliased until applyAntiAliasSetting runs.
     */
    private static Boolean antiAliasEnabled = Boolean.FALSE;

    private static final Object aaTextInfo;

    static {
        Object aa = null;

        try {
            Class<?> aaTextInfoCls = Class
                    .forName("sun.swing.SwingUtilities2$AATextInfo");

            // The constructor takes the hint value and a contrast value; null is passed for the
            // contrast.
            Constructor<?> con = aaTextInfoCls.getConstructor(new Class[] {
                    Object.class, Integer.class });

            aa = con.newInstance(new Object[] {
                    RenderingHints.VALUE_TEXT_ANTIALIAS_ON, null });
        }
        catch (Throwable e) {
            // Any failure, from a missing class to an inaccessible constructor, leaves the value
            // null.
            Logger.debug("The current jdk version is not "
                    + "support the text anti-aliasing property.");
        }

        aaTextInfo = aa;
    }

    public static Boolean getAntiAliasEnabled() {
        return antiAliasEnabled;
    }

    public static void enableTextAntiAliasing(JComponent comp) {
        Object prop;

        try {
            // Lexical comparison: "1.5.0" sorts before "1.6" and takes the older path, while
            // "1.8.0" and "11" take the newer one.
            if (System.getProperty("java.version").compareTo("1.6") < 0) {
                Class<?> sw = TextAntiAliasing.class.getClassLoader().loadClass(
                        "com.sun.java.swing.SwingUtilities2");
                prop = sw.getField("AA_TEXT_PROPERTY_KEY").get(null);

                // The older path stores the Boolean itself, so false is stored as well.
                comp.putClientProperty(prop, antiAliasEnabled);
            }
            else {
                // When the switch is off, the newer path leaves any existing property as it is.
                if (antiAliasEnabled.booleanValue()) {
                    Class<?> sw = Class.forName("sun.swing.SwingUtilities2");
                    prop = sw.getField("AA_TEXT_PROPERTY_KEY").get(null);

                    // If the static block failed, aaTextInfo is null, and putClientProperty with
                    // null removes the key.
                    comp.putClientProperty(prop, aaTextInfo);
                }
            }
        }
        catch (Throwable e) {
            Logger.debug("The current jdk version is not " +
                    "support the text anti-aliasing property.");
        }
    }

    /** Turns text anti-aliasing on for what is painted next, when the settings ask for it. */
    public static void enableTextAntiAliasing(Graphics g) {
        // Non-Graphics2D contexts are left unchanged.
        if (antiAliasEnabled.booleanValue() && g instanceof Graphics2D) {
            ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                    RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        }
    }

    public static void resetGraphics(Graphics g) {
        g.setColor(Color.BLACK);

        if (g instanceof Graphics2D) {
            Graphics2D g2 = (Graphics2D) g;
            // A default BasicStroke is solid and one pixel wide, undoing strokes such as the
            // dotted focus ring.
            g2.setStroke(new BasicStroke());
        }
    }

    public static void applyAntiAliasSetting(SettingsSource settings) {
        FontSettings f = settings.getFonts();
        // Components that already got a client property keep the old value until
        // enableTextAntiAliasing is called on them again.
        antiAliasEnabled = new Boolean(f.isAntiAliased());
    }

    public static Icon loadIcon(String path) {
        // Resolved through the class loader, so the path is taken from the classpath root; a
        // missing resource returns null.
        URL imgurl = TextAntiAliasing.class.getClassLoader().getResource(path);

        if (imgurl != null) {
            return new ImageIcon(imgurl);
        }

        return null;
    }
}
