/*
 * Loads shared icons once, when the class is initialized: three from fixed resource paths and two
 * from paths read from the plugin properties. SWT images come from plugin image descriptors, while
 * loadAwtImage reads a resource through ImageIO for Swing use. A missing path or descriptor logs a
 * warning and gives null, so every image field may be null.
 */
package app.diagram.editor;

import com.vp.vpsde.ec.VPSDEECLogger;
import com.vp.vpsde.ec.VPSDEECPlugin;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;

public class Icons {
   public static final String HELP_ICON_PATH = "icons/sdeec/eclipse_help.gif";
   /**
    * Read from the plugin properties; when the key is missing the path is null,
    * loadImageDescriptor warns, and entryActionImage stays null.
    */
   public static final String ENTRY_ACTION_ICON_PATH = VPSDEECPlugin.getDefault().getProperties().getProperty("EntryAction.icon");
   public static final String REFRESH_ICON_PATH = "icons/sdeec/refresh.png";
   public static final String NEW_DIAGRAM_MENU_ICON_PATH = VPSDEECPlugin.getDefault().getProperties().getProperty("NewDiagramMenu.icon");
   public static final String CATEGORY_ICON_PATH = "icons/sdeec/category.png";
   
   /**
    * Order matters here: these initializers run after the path fields above, and
    * entryActionImageData below relies on entryActionImage already being set.
    */
   public static Image helpImage = loadImage(HELP_ICON_PATH);
   public static Image entryActionImage = loadImage(ENTRY_ACTION_ICON_PATH);
   public static Image refreshImage = loadImage(REFRESH_ICON_PATH);
   public static Image newDiagramMenuImage = loadImage(NEW_DIAGRAM_MENU_ICON_PATH);
   public static Image categoryImage = loadImage(CATEGORY_ICON_PATH);
   
   /**
    * Null when entryActionImage is null.
    */
   public static ImageData entryActionImageData = entryActionImage == null ? null : entryActionImage.getImageData();
   
   /**
    * A null path skips the lookup, so it takes the same warning-and-null route as a path that has
    * no descriptor.
    */
   public static ImageDescriptor loadImageDescriptor(String path) {
      ImageDescriptor desc = null;
      if(path != null) {
         desc = VPSDEECPlugin.getImageDescriptor(path);
      }
      if(desc == null) {
         VPSDEECLogger.warn("Cannot load image descriptor : " + path);
      }
      return desc;
   }
   
   /**
    * Returns null when no descriptor is found; otherwise a new image is created from the
    * descriptor on each call.
    */
   public static Image loadImage(String path) {
      ImageDescriptor desc = loadImageDescriptor(path);
      return desc == null ? null : desc.createImage();
   }
   
   /**
    * Returns null rather than throwing when the resource URL cannot be found. Read errors come out
    * as IOException, and ImageIO.read itself returns null when no reader accepts the data.
    */
   public static java.awt.Image loadAwtImage(String resourceName) throws IOException {
      URL resourceUrl = VPSDEECPlugin.getDefault().getResourceUrl(resourceName);
      BufferedImage image = null;
      if(resourceUrl != null) {
         image = ImageIO.read(resourceUrl);
      }
      return image;
   }
}
