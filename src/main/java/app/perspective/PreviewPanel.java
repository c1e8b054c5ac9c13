/*
 * Shows the thumbnail bytes of one perspective as an image scaled to fit and centered within the
 * panel's border, or a centered "No Preview Available" message. setPerspective rebuilds the
 * ImageIcon from the perspective's data, sets a hand cursor when an image exists and repaints. A
 * click, via PreviewClickListener, opens showFullSize, a modal dialog with the image at natural
 * size that closes when the image is clicked.
 */
package app.perspective;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;

import app.stencil.dialog2.WindowUtils;

class PreviewPanel extends JPanel {
    private JFrame owner;
    private ImageIcon image = null;
    private Perspective perspective;
    
    public PreviewPanel(JFrame owner)
    {
        this.owner = owner;
        
        addListeners();
    }

    private void addListeners()
    {
        addMouseListener(new PreviewClickListener(this));
    }

    /** Opens the preview in a separate dialog */
    final void showFullSize()
    {
        // Without an image a click does nothing, which matches the default cursor shown in that
        // state.
        if (image == null) {
            return;
        }
        
        JDialog dialog = new JDialog(owner, "Perspective Preview", true);
        dialog.getContentPane().setLayout(new BorderLayout());
        // The label shows the image unscaled inside a scroll pane, and pack sizes the dialog to
        // it.
        JLabel label = new JLabel(image);
        dialog.getContentPane().add(new JScrollPane(label));
        label.addMouseListener(new PreviewDialogCloseListener(this, dialog));
        label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        dialog.pack();
        WindowUtils.centerWindow(dialog);
        dialog.setVisible(true);
    }

    protected void paintComponent(Graphics g)
    {
        super.paintComponent(g);

        int width = getWidth();
        int height = getHeight();
        int offX = 0, offY = 0; 
        // Border insets shrink the drawing area and shift its origin, so the image or message
        // stays inside the border.
        Border border = getBorder();
        if (border != null) {
            Insets insets = border.getBorderInsets(this);
            width = width - insets.left - insets.right;
            height = height - insets.bottom - insets.top;
            offX = insets.left;
            offY = insets.top;
        }
        
        if (image == null) {
            String msg = "No Preview Available";
            Graphics2D g2 = (Graphics2D) g;
            TextLayout layout = new TextLayout(msg, g2.getFont(), g2.getFontRenderContext());
            Rectangle2D bounds = layout.getBounds();
            layout.draw(g2, (float) (offX + (width - bounds.getWidth()) / 2), 
                    (float) (offY + (height - bounds.getHeight()) / 2));            
        } else {
            double scale = 1;
            //determine whether to fit x or y
            double factorX = width / (double) image.getIconWidth();
            // Scale by width when the scaled height still fits, otherwise by height. Example with
            // a 200x100 area: a 400x300 image has factorX 0.5 and height 150, which does not fit,
            // so scale is 1/3 and the image draws at 133x100 with x offset 33; a 400x100 image
            // draws at 200x50 with y offset 25.
            if (image.getIconHeight() * factorX < height) {
                //fit x
                scale = factorX;
            } else {
                scale = height / (double) image.getIconHeight();
            }
            
            // Sizes are truncated to whole pixels before centering; images smaller than the area
            // are scaled up too.
            double w = (int) (image.getIconWidth()*scale);
            double h = (int) (image.getIconHeight()*scale);
            
            //draw centered image
            g.drawImage(image.getImage(), (int) (offX+(width-w)/2), (int) (offY+(height-h)/2), (int) w, (int) h, null);
        }
    }
    
    public void setPerspective(Perspective p)
    {
        // Setting the same perspective object again skips rebuilding the image; null clears it.
        if (this.perspective == p) {
            return;
        }

        this.perspective = p;
        image = null;
        
        if (p != null) {
            byte[] data = p.getData();
            if (data != null) {
                // The image is built from the raw thumbnail bytes; a perspective without data
                // shows the placeholder message.
                image = new ImageIcon(data);
            }
        }

        updateCursor();
        
        repaint();
    }

    private void updateCursor()
    {
        if (image != null) {
            setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        } else {
            setCursor(Cursor.getDefaultCursor());
        }
    }
}
