/*
 * Shows an image fitted into the panel by RectangleFitter, outlined by a border; a null image
 * paints only the background.
 */
package app.fill;

import app.stencil.dialog2.RectangleFitter;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

public class PreviewPanel extends JPanel {

    private BufferedImage img;

    public void setImage(BufferedImage img) {
        this.img = img;
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);

        if (img == null) {
            return;
        }

        Rectangle rect = RectangleFitter.fitBounds(getWidth(), getHeight(), img.getWidth(), img.getHeight());

        // Width and height less one keep the border's right and bottom edges inside the fitted
        // rectangle, with the image drawn to the same size.
        g.drawImage(img, rect.x, rect.y, rect.width - 1, rect.height - 1, null);
        g.drawRect(rect.x, rect.y, rect.width - 1, rect.height - 1);
    }

    public BufferedImage getImage() {
        return img;
    }
}
