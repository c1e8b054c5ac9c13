package app.notifications.ui;

import java.awt.Image;

/**
 * Listens for the loading completion of an image.
 * 
 *
 */
public interface ImageLoadListener {

    /**
     * Called when an image is loaded and/or changed in
     * the {@link LazyImage} that is being listened to.
     * 
     * @param source the {@link LazyImage} that has changed
     * @param newImage the new image that is being set
     */
    void onImageChanged(LazyImage source, Image newImage);
}
