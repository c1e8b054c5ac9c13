/*
 * Swing component that shows a drawing dimmed by diagonal black hatching, with a cancel button on
 * top, while a converter runs. loadImage decodes a container entry into the backing image, the
 * setters fix the drawn size and the visible window, and paint combines them. Pressing the button
 * reaches the converter's exitWithoutSaving through CancelListener.
 */
package app.visio;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JComponent;

import app.container.ContainerEntry;

/** Wait panel shown while the Visio driver runs: it draws the current
    image under a hatch pattern, together with a cancel button. */

public class ImagePanel extends JComponent {
    private static final int HATCH_SPACING = 8;

    private Image image = null;
    private Dimension imageSize = null;
    private Rectangle viewBounds = null;
    private BasicStroke stroke = new BasicStroke(1);
    private final static Color TRANSPARENT_COLOR = new Color(0,0,0,0);

    /**
     * Package-private so that CancelListener can call the converter.
     */
    VisioConverter driver;
        
    private JButton cancelButton = new JButton("Cancel");
    private RenderingHints renderingHints = new
    RenderingHints(RenderingHints.KEY_ANTIALIASING,
    RenderingHints.VALUE_ANTIALIAS_ON);

    public ImagePanel(VisioConverter driver) {
        this.driver = driver;
        setLayout(new FlowLayout());
        add(cancelButton);
        cancelButton.addActionListener(new CancelListener(this));
    }
        
    public void setImageSize(Dimension imageDimension) {
        this.imageSize = imageDimension;
    }
        
    public void setViewBounds(int x, int y, int w, int h) {
        viewBounds = new Rectangle(x,y,w,h);
    }

    protected void loadImage(ContainerEntry imageEntry) {
        InputStream in = null;
        try {
            // An empty entry, or any read or decode failure, leaves no image. paint then draws
            // only the hatching and the button.
            if (imageEntry.getLength()>0) {
                in = imageEntry.openInputStream();
                this.image = ImageIO.read(in);
            } else {
                this.image = null;
            }
        } catch (Exception e) {
            this.image = null;
        } finally {
            try {
                if (in!=null)
                    in.close();
            } catch (Exception ex) {}
        }
    }
        
    @Override
    public void paint(Graphics g1) {
        g1.setColor(TRANSPARENT_COLOR);
        g1.fillRect(0,0,getWidth(), getHeight());
            
        // Unset sizes default on the first paint to the component's current size and are then
        // kept, so later resizes do not change them.
        if (imageSize == null) {
            imageSize = getSize();
        }
        if (viewBounds == null) {
            viewBounds = new Rectangle(0,0,getWidth(), getHeight());
        }
        if (image != null) {
            // Shifting by the negative view origin puts the point at viewBounds x,y in the panel's
            // top-left corner.
            g1.drawImage(image, -1*viewBounds.x, -1*viewBounds.y, imageSize.width, imageSize.height, this);
        }
        int smallestDim = Math.max(viewBounds.width, viewBounds.height);
        int s2 = 2*smallestDim;
        g1.setColor(Color.BLACK);
        Graphics2D g = (Graphics2D)g1;
        g.setRenderingHints(renderingHints);
        g.setStroke(stroke);
        // Each line runs from (i,0) to (0,i), 8 pixels apart, up to twice the larger view side. A
        // 100 by 60 view draws 25 lines, with i going from 1 to 193.
        for (int i=1; i<s2; i += HATCH_SPACING) {
            g1.drawLine(i, 0,  0, i); 
        }
        // Overriding paint without calling super skips painting the children. The button is
        // therefore drawn here, with the origin moved to the button's position and moved back
        // afterwards.
        g.translate(cancelButton.getX(), cancelButton.getY());
        cancelButton.paint(g1);
        g.translate(-1*cancelButton.getX(), -1*cancelButton.getY());
    }
}
