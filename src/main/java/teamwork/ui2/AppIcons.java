/*
 * Static loaders for the 16- and 32-pixel application icons from fixed resource paths; the class
 * cannot be instantiated.
 */
package teamwork.ui2;

import javax.swing.ImageIcon;

import app.altalix.IconLoader;

public class AppIcons {

    private AppIcons()
    {}

    public static ImageIcon getIcon16()
    {
        return IconLoader.loadIcon( "icons/VisualParadigm16.png" );
    }

    public static ImageIcon getIcon32()
    {
        return IconLoader.loadIcon( "icons/VisualParadigm32.png" );
    }

}
