/*
 * Shows a preview of a selected image file. setFile, the FileSelectionListener callback, and
 * loadImageFromPath each decode the file with ImageIO into the image field and repaint. paint then
 * draws the image scaled down to fit, with a translated size label beneath it, or centers a
 * translated "No Preview" text when the field is null.
 */
package ui.filechooser;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.geom.Rectangle2D;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.JComponent;

import app.i18n.LanguageManager;
import app.util.Logger;

public class FilePreview extends JComponent implements FileSelectionListener {
    /**
     * Null when no file is set or decoding failed, and paint picks between the image and the
     * placeholder text by this field.
     */
    private Image image = null;
    private String sizeLabelPrefix = LanguageManager.getInstance().translate("Size :");
    private String noPreviewText = LanguageManager.getInstance().translate("No Preview");

    public FilePreview() {
        setBorder(BorderFactory.createTitledBorder(LanguageManager.getInstance().translate(
                "Preview")));
    }

    public void loadImageFromPath(String path) {
        if (path != null) {
            try {
                // Any failure leaves image null, and ImageIO.read itself returns null for a format
                // it has no reader for.
                image = ImageIO.read(new File(path));
            } catch (Exception e) {
                image = null;
            }
        } else {
            image = null;
        }
        repaint();
    }

    public void setFile(File file) {
        if (file != null) {
            InputStream stream = null;

            try {
                stream = new BufferedInputStream(new FileInputStream(file));
                image = ImageIO.read(stream);
            } catch(Throwable t) {
                image = null;
            } finally {
                try {
                    if (stream != null) {
                        stream.close();
                    }
                } catch(IOException e) {
                    Logger.error(e);
                }
            }
        } else {
            image = null;
        }

        repaint();
    }

    @Override
    public void paint(Graphics g) {
        super.paint(g);

        if (image != null) {
            int originalWidth = image.getWidth(null);
            int originalHeight = image.getHeight(null);
            float scale = 1.0f;

            String sizeLabel = sizeLabelPrefix + String.valueOf(originalWidth) + " x " + String.valueOf(originalHeight);
            Rectangle2D strBounds = g.getFontMetrics().getStringBounds(sizeLabel, g);
            Insets insets = this.getInsets();

            // Calculate scaling values
            float scalex = (float) (getWidth() - insets.left - insets.right - 6) / (float) originalWidth;
            float scaley = (float) (getHeight() - insets.top - insets.bottom - (int) strBounds.getHeight() - 6) / (float) originalHeight;

            // The smaller factor fits both sides into the area inside the border, less a 6-pixel
            // margin and the label height, and is capped at 1 so images are never enlarged.
            // Example: a 200 x 200 component with 20-pixel insets, a 14-pixel label and a 400 x
            // 300 image gives scalex 154/400 = 0.385 and scaley 140/300 ≈ 0.467. The result is
            // 0.385, so the image is drawn at 154 x 115.
            if (scalex < scaley) {
                scale = scalex;
            } else {
                scale = scaley;
            }

            if (scale > 1.0f) {
                scale = 1.0f;
            }

            int newWidth = (int) (originalWidth * scale);
            int newHeight = (int) (originalHeight * scale);

            // The image is centered horizontally and within the height above the label; with the
            // numbers above, it is drawn at x 23, y 36.
            g.drawImage(
                image,
                (getWidth() / 2 - newWidth / 2),
                ((getHeight() - (int) strBounds.getHeight()) / 2 - newHeight / 2),
                newWidth,
                newHeight,
                this);

            // The label's baseline sits one label height above the component's bottom edge, at y
            // 186 in the example.
            g.drawString(
                sizeLabel,
                (getWidth() / 2 - (int) strBounds.getWidth() / 2),
                (getHeight() - (int) strBounds.getHeight()));
        } else {
            Rectangle2D strBounds = g.getFontMetrics().getStringBounds(noPreviewText, g);

            g.drawString(
                noPreviewText,
                (getWidth() / 2 - (int) strBounds.getWidth() / 2),
                (getHeight() / 2 + (int) strBounds.getHeight() / 2));
        }
    }
}
