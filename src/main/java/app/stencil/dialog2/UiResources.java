/*
 * Static helpers that load UI resources. Icons are delegated to ImageLoader, and strings come from
 * the "AltaLix" resource bundle for the default locale. Mnemonics take the first character of such
 * a string, and images are read through the thread's context class loader. Lookup failures are
 * logged and returned as an empty string, a zero char or null instead of being thrown.
 */
package app.stencil.dialog2;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

import app.stencil.frame.ImageLoader;
import app.util.Logger;

public class UiResources {

   public static ImageIcon loadIcon(String resource) {
      return ImageLoader.loadIcon(resource);
   }

   public static String getString(String key) {
      // Every call logs a freshly created exception before doing the lookup, so each use leaves a
      // stack trace in the log.
      Logger.error(new Exception("UIResource.getString discarded"));

      ResourceBundle bundle = ResourceBundle.getBundle("AltaLix", Locale.getDefault());
      if (bundle == null) return "";

      String value = "";
      try {
         value = bundle.getString(key);
      } catch (MissingResourceException e) {
         Logger.error(e);
      }
      return value;
   }


   /**
    * Returns the first mnemonic character for the text accociated with the resource <code>key</code>
    */
   public static char getMnemonic(String key) {
      // A missing key becomes "" in getString, which makes this return 0, meaning no mnemonic.
      String value = getString(key);
      if (null != value && value.length() > 0) {
         return value.charAt(0);
      } else {
         return (char)0x0;
      }
   }
   
  /**
   * Returns null in two cases: when the path is not on the classpath, which is logged as a
   * warning, and when decoding fails, which is logged as an error.
   */
  public static BufferedImage loadImage(String imgPath) {
    URL icon = Thread.currentThread().getContextClassLoader().getResource(imgPath);
    if (icon != null) {
      try {
        return ImageIO.read(icon);
      } catch (IOException exp) {
        Logger.error(exp);
        return null;
      }
    }
    Logger.warn("imgPath not found " + imgPath);
    return null;
  }   
}// end class
