/*
 * Shows a product-specific splash image scaled by a shared factor, with centered title and
 * subtitle labels placed over it at fixed positions. The constructor builds both labels and then
 * loads the image, which also sets the preferred size and places the labels; refresh repeats that
 * load. paint draws the image first and then lets the superclass paint the child labels on top.
 */
package app.splash;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import app.config2.ProductEnvironment;
import app.util.Logger;
import app.util.ResourceLoader2;
import app.util.UiScale;

public class SplashPanel extends JComponent {
    private Image image = null;
    private JLabel titleLabel;
    private JLabel subtitleLabel;
    /**
     * Computed once at class load; both the preferred size and the drawn image multiply by it, so
     * the painted size matches the layout size.
     */
    private static final double scaleFactor = UiScale.getInstance().scale(0.5);

    public SplashPanel() {
        // With no layout manager, the labels keep only the bounds set in loadSplashImage, which is
        // why it runs after both labels exist.
        setLayout(null);

        titleLabel = new SplashLabel(this);
        titleLabel.setFont(new Font("Arial", Font.PLAIN, (int)scale(14f)));
        titleLabel.setForeground(new Color(0x40, 0x40, 0x40));
        titleLabel.setHorizontalAlignment(SwingConstants.CENTER);

        subtitleLabel = new SplashLabel(this);
        subtitleLabel.setFont(titleLabel.getFont());
        subtitleLabel.setForeground(titleLabel.getForeground());
        subtitleLabel.setHorizontalAlignment(titleLabel.getHorizontalAlignment());

        add(titleLabel);
        add(subtitleLabel);

        loadSplashImage();
    }

    private static float scale(float value) {
        return UiScale.getInstance().scale(value);
    }

    private static int scale(int value) {
        return UiScale.getInstance().scale(value);
    }

    public void setTitle(String value) {
        titleLabel.setText(value);
        titleLabel.repaint();
    }

    public void setSubtitle(String value) {
        subtitleLabel.setText(value);
        subtitleLabel.repaint();
    }

    public void refresh() {
        loadSplashImage();
    }


    private void loadSplashImage() {

        String resPath;
        // The image is picked by product short name; any name not listed falls back to the viewer
        // image.
        if (ProductEnvironment.shortName.equals("VP VE")) {
            resPath = "icons/splashscreen/Viewer.png";
        } else if (ProductEnvironment.shortName.equals("VP CE")) {
            resPath = "icons/splashscreen/Community.png";
        } else if (ProductEnvironment.shortName.equals("VP ME")) {
            resPath = "icons/splashscreen/Modeler.png";
        } else if (ProductEnvironment.shortName.equals("VP SE")) {
            resPath = "icons/splashscreen/Standard.png";
        } else if (ProductEnvironment.shortName.equals("VP PE")) {
            resPath = "icons/splashscreen/Professional.png";
        } else if (ProductEnvironment.shortName.equals("VP EE")) {
            resPath = "icons/splashscreen/Enterprise.png";
        } else {
            resPath = "icons/splashscreen/Viewer.png";
        }

        int width;
        try (InputStream in = ResourceLoader2.getDefault().openStream(resPath)) {
            image = ImageIO.read(in);
            width = (int)(image.getWidth(this) * scaleFactor);
            setPreferredSize(new Dimension(width, (int)(image.getHeight(this) * scaleFactor)));
        } catch (Exception e) {
            Logger.debugException(e);
            Logger.reportError("Cannot load splash screen " + resPath);
            // Reached when the resource is missing or unreadable, including ImageIO.read returning
            // null, which makes getWidth throw; the labels then take the current preferred width.
            width = getPreferredSize().width;
        }

        int offset = getLabelOffset(resPath);
        titleLabel.setBounds(0, offset, width, scale(20));
        subtitleLabel.setBounds(0, offset + scale(20), width, scale(20));
        titleLabel.repaint();
        subtitleLabel.repaint();
    }

    /**
     * The path is not consulted: every image gets the title at scale(350), with the subtitle
     * scale(20) below it.
     */
    private static int getLabelOffset(String resPath) {
        return scale(350);
    }

    @Override
    public void paint(Graphics g) {
        if (image != null && g instanceof Graphics2D) {
            Graphics2D g2d = (Graphics2D)g;
            Object oldHint = g2d.getRenderingHint(RenderingHints.KEY_INTERPOLATION);
            try {
                g2d.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
                // Drawn at the same scaled size used for the preferred size, with bicubic
                // interpolation to smooth the resize.
                g.drawImage(image,
                            0, 0, (int)(image.getWidth(this) * scaleFactor), (int)(image.getHeight(this) * scaleFactor),
                            this);
            } finally {
                if (oldHint != null) {
                    g2d.setRenderingHint(RenderingHints.KEY_INTERPOLATION, oldHint);
                } else {
                    g2d.getRenderingHints().remove(RenderingHints.KEY_INTERPOLATION);
                }
            }
        }
        super.paint(g);
    }
}
