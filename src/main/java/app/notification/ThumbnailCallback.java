/*
 * Receives the loaded thumbnail icon and stores its image on the loader. When the image size
 * differs from the panel's recorded size, it updates that size and relayouts and repaints the
 * panel.
 */
package app.notification;

import java.awt.Image;

import javax.swing.ImageIcon;

import app.loading.IconLoadCallback;

class ThumbnailCallback implements IconLoadCallback {

    final ThumbnailLoader loader;
    
    ThumbnailCallback(ThumbnailLoader loader) {
        this.loader = loader;
    }

    public void onIconLoaded(ImageIcon icon) {
        if (icon != null) {
            Image img = icon.getImage();
            loader.setImage(img);

            int width = img.getWidth(null);
            int height = img.getHeight(null);
            // Relayout is done only on a size change, since the label and content positions depend
            // on the image width.
            if (width != loader.panel.imageWidth || height != loader.panel.imageHeight) {
                loader.panel.imageWidth = width;
                loader.panel.imageHeight = height;
                loader.panel.revalidate();
                loader.panel.repaint();
            }
        }
    }

    /**
     * Icons pass through unchanged.
     */
    public ImageIcon transformIcon(ImageIcon icon) {
        return icon;
    }
    
}
