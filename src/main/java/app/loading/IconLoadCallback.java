package app.loading;

import javax.swing.ImageIcon;

/**
 * Told of an image loaded in the background: the loader passes it through transformIcon, then hands
 * it to onIconLoaded on the event thread (null when it could not be read).
 */
public interface IconLoadCallback {

    void onIconLoaded(ImageIcon icon);

    default ImageIcon transformIcon(ImageIcon icon) {
        return transform(icon);
    }

    default ImageIcon transform(ImageIcon icon) {
        return icon;
    }
}
