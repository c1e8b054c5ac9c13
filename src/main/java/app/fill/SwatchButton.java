/*
 * One swatch cell that holds an optional Paint2. A filled cell shows the fill as a scaled 12 by 12
 * thumbnail; an empty cell shows a blank placeholder of the same size and stays disabled so it
 * cannot be clicked.
 */
package app.fill;

import com.jidesoft.swing.JideButton;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import app.geom.ShapeBounds;
import app.paint.Paint2;

class SwatchButton extends JideButton {
    final SwatchPanel owner;

    protected final int width = FillFormatPanel.scale(12);
    protected final int height = FillFormatPanel.scale(12);
    protected final Icon placeholderIcon = new SwatchIcon(this);
    
    private Paint2 fill;

    public SwatchButton(SwatchPanel owner) {
        super();
        this.owner = owner;
        // Starts empty, with the placeholder icon and disabled.
        refreshIcon();
        setEnabled(false);
    }

    public Paint2 getFill() {
        return fill;
    }

    public void setFill(Paint2 fill) {
        this.fill = fill;
        refreshIcon();
        // Enabled only while it holds a fill.
        setEnabled(this.fill != null);
    }
    
    private void refreshIcon(){
        if (fill != null) {
                
                // update thumbnail
                BufferedImage buff = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB_PRE);
                Graphics2D g = buff.createGraphics();
                
                // draw image
                Rectangle bounds = new Rectangle(0, 0, buff.getWidth(), buff.getHeight());
                // The stored fill is given the thumbnail's bounds before painting, so it is drawn
                // to fit the square.
                fill.setBounds(ShapeBounds.of(bounds));
                fill.paint(g, bounds);
            
                g.dispose();
                setIcon(new ImageIcon(buff));
            } else {
                setIcon(placeholderIcon);
            }
    }
}
