package app.icons;

import javax.swing.ImageIcon;

import app.altalix.IconLoader;

public class IconResolver {
   
   /** resolves icon using IconLoader, falling back to the empty toolbar icon */
   public static ImageIcon resolveIcon(String iconName) {
      ImageIcon icon;
      if (iconName != null) {
         icon = IconLoader.loadIcon(iconName);
         if (icon != null)
            return icon;
      }
      
      // Used when the name is null or the loader returns null for it; this fallback load is not
      // null-checked.
      return IconLoader.loadIcon("icons/toolbar/empty.gif");
   }
   
}
