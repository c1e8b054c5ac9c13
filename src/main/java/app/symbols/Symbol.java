/*
 * Describes a symbol as a name and an image, with flags for whether it is visible, enabled and the
 * default.
 */
package app.symbols;

import java.awt.Image;

public interface Symbol {
   public String getName();
   
   public Image getImage();
   
   public boolean isVisible();
   
   public boolean isEnabled();
   
   public boolean isDefault();
}
