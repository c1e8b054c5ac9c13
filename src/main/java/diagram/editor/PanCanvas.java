/*
 * Draws the owning ZoomPanel's shape and pans it by mouse drag. Press and release store the
 * pointer position, and each drag adds the movement since that position to the offset and then
 * repaints. Painting shifts by the offset before it scales by the panel's zoom.
 */
package diagram.editor;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JPanel;

class PanCanvas extends JPanel implements MouseListener, MouseMotionListener {
    int lastX = 0, lastY = 0;
    int offsetX = 0, offsetY = 0;

    final ZoomPanel zoomPanel;

    public PanCanvas(ZoomPanel cp) {
        super();
        zoomPanel = cp;
        super.setBackground(Color.white);
        super.addMouseListener(this);
        super.addMouseMotionListener(this);
    }

    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);

        if(zoomPanel.shape != null) {
            Graphics2D g2 = (Graphics2D)g;
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            // Translating before scaling keeps the offset in screen pixels, so an offset of 20
            // moves the shape 20 pixels whether zoom is 1.0 or 2.0.
            g2.translate(offsetX, offsetY);
            g2.scale(zoomPanel.zoom, zoomPanel.zoom);
            zoomPanel.shape.paint((Graphics2D)g, zoomPanel.shape.getBounds().getWidth(), zoomPanel.shape.getBounds().getHeight());
        }
    }

    public void mouseClicked(MouseEvent event) {}
    public void mouseEntered(MouseEvent event) {}
    public void mouseExited(MouseEvent event) {}

    public void mousePressed(MouseEvent event) {
        lastX = event.getX();
        lastY = event.getY();
    }

    public void mouseReleased(MouseEvent event) {
        lastX = event.getX();
        lastY = event.getY();
    }

    public void mouseDragged(MouseEvent event) {
        // A pointer moving from x 100 to x 104 adds 4 to offsetX. lastX is then updated so the
        // next event adds only its own movement.
        offsetX += event.getX()-lastX;
        offsetY += event.getY()-lastY;

        lastX = event.getX();
        lastY = event.getY();

        super.repaint();
    }

    public void mouseMoved(MouseEvent event) {}
}
