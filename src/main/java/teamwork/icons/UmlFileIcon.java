/*
 * Shows an image loaded once from the resources in the constructor, or nothing if loading failed.
 * The size is fixed at 16x16 whatever the image's own size.
 */
package teamwork.icons;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import app.util.ResourceLoader2;

public class UmlFileIcon implements Icon {

    private ImageIcon image;

    public UmlFileIcon(){
        // Any exception during loading is swallowed and leaves image null, which paintIcon checks
        // before drawing.
        try {
            image = ResourceLoader2.getInstance().getImageIcon("icons/JALTATORFile16.png");
        } catch (Exception e) { }
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
        if(image != null){
            image.paintIcon(c,g,x,y);
        }
    }

    public int getIconWidth() {
        return 16;
    }

    public int getIconHeight() {
        return 16;
    }
}
