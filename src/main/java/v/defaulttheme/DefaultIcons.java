/*
 * Loads the six window and menu icons once, in a static initializer shared by all instances, and
 * hands them out through the IconScheme getters.
 */
package v.defaulttheme;

import javax.swing.Icon;

import app.ui.painter.TextAntiAliasing;
import app.util.Logger;
import v.theme.IconScheme;

public class DefaultIcons implements IconScheme {

    public static Icon CLOSE_ICON;
    public static Icon MINIMIZE_ICON;
    public static Icon MAXIMIZE_ICON;
    public static Icon ICONIFY_ICON;
    
    public static Icon MENU_ICON;
    public static Icon MENU_CLOSE_ICON;

    static {
        // All loads share one try block. Any Throwable is logged and the class still initialises.
        // Icons loaded before the failure keep their value, those after it stay null, and their
        // getters then return null.
        try {
            // All six icon paths are relative to this one directory.
            String dir = "lookandfeel/linux/kde";
            
            CLOSE_ICON = TextAntiAliasing.loadIcon(dir+"/close.gif");
            MINIMIZE_ICON = TextAntiAliasing.loadIcon(dir+"/minimize.gif");
            MAXIMIZE_ICON = TextAntiAliasing.loadIcon(dir+"/maximize.gif");
            ICONIFY_ICON = TextAntiAliasing.loadIcon(dir+"/iconify.gif");
            
            MENU_ICON = TextAntiAliasing.loadIcon(dir+"/menu.gif");
            MENU_CLOSE_ICON = TextAntiAliasing.loadIcon(dir+"/menuClose.gif");
            
        }catch(Throwable e)
        {
            Logger.error(e);
        }
    }

    @Override
    public Icon closeIcon() {
        return CLOSE_ICON;
    }

    @Override
    public Icon minimizeIcon() {
        return MINIMIZE_ICON;
    }

    @Override
    public Icon maximizeIcon() {
        return MAXIMIZE_ICON;
    }

    @Override
    public Icon iconifyIcon() {
        return ICONIFY_ICON;
    }

    @Override
    public Icon menuIcon() {
        return MENU_ICON;
    }

    @Override
    public Icon menuCloseIcon() {
        return MENU_CLOSE_ICON;
    }
    

}
