/*
 * Records an image together with its left, top, width and height. All five fields are final and
 * are set once in the constructor, with the image stored by reference.
 */
package visio.model;

import java.awt.Image;

public class Picture extends ModelElement2 {

    public final Image image;
    
    public final double left;
    
    public final double top;
    
    public final double width;
    
    public final double height;

    public Picture(Image image, double left, double top, double width, double height) {
        
        this.image = image;
        
        this.left = left;
        this.top = top;
        this.width = width;
        this.height =height;
    }
    
}
