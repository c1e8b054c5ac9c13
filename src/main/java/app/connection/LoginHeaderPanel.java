/*
 * Paints the login banner: the background image tiled across the whole panel, with the header
 * image centred at the top edge; the panel's preferred and minimum size come from the header
 * image.
 */
package app.connection;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import app.altalix.IconLoader;

class LoginHeaderPanel extends JPanel {
    ImageIcon backgroundIcon = IconLoader.loadIcon("icons/teamworkserver/VPository/LoginHeaderBackground.png");
    ImageIcon headerIcon = IconLoader.loadIcon("icons/teamworkserver/VPository/LoginHeader.png");
    final LoginPanel owner;
    
    LoginHeaderPanel(LoginPanel panel) {
        super();
        this.owner = panel;
        // The header image sets the size, so the panel never shrinks below it.
        setPreferredSize(new Dimension(this.headerIcon.getIconWidth(), this.headerIcon.getIconHeight()));
        setMinimumSize(getPreferredSize());
    }
    
    @Override
    protected void paintComponent(Graphics grphcs) {
        Graphics2D g2d = (Graphics2D) grphcs;
        if (backgroundIcon != null) {
            // Copies the background into an RGB image because TexturePaint needs a BufferedImage;
            // a rectangle of the icon's own size makes it repeat at its natural size.
            BufferedImage bufferedImage = new BufferedImage(backgroundIcon.getIconWidth(), backgroundIcon.getIconHeight(), BufferedImage.TYPE_INT_RGB);
            Graphics2D g = bufferedImage.createGraphics();
            g.drawImage(backgroundIcon.getImage(), 0, 0, null);
            g.dispose();
            g2d.setPaint(new TexturePaint(bufferedImage, new Rectangle(0, 0, backgroundIcon.getIconWidth(), backgroundIcon.getIconHeight())));
            g2d.fillRect(0, 0, getWidth(), getHeight());
        }  
        if (headerIcon != null) {
            // Centres horizontally, e.g. panel width 400 and image width 300 give x = 200 - 150 =
            // 50.
            int x = getWidth() / 2 - headerIcon.getIconWidth() / 2;
            g2d.drawImage(headerIcon.getImage(), x, 0, null);
        }
    }
}
