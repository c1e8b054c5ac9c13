package app.notifications.ui;

import java.awt.Image;

/**
 * A class that allows us to lazy load an image into it when 
 * it's first accessed.
 * 
 */
public abstract class LazyImage {

    private ImageLoadListener listener = null;
    
    /*
     * Sets the listener for as changes take place to the image
     * 
     * @param listener the listener
     */
    public void setListener(ImageLoadListener listener) {
        this.listener = listener;
    }

    private Image image = null;
    private boolean loaded = false;
    
    /**
     * Gets the loaded image.
     * 
     * @param width the desired width
     * @param height the desired height
     * 
     * @return the loaded image
     */
    public final Image getImage(int width, int height) {
        // loadImage runs at most once, even if it throws. The size passed on the first call is the
        // only one ever used. Later calls return whatever was set, which may be null.
        if( !loaded ) {
            try {
                loadImage(width, height);
            }
            finally {
                loaded = true;
            }
        }

        return image;
    }
    
    public final void setImage(Image image) {
        // A null image is ignored and the listener is not notified, so this never clears the
        // image. Only reset() does that.
        if( image != null ) {
            this.image = image;
            if( listener != null )
                listener.onImageChanged(this, this.image);
        }
    }
    
    /**
     * Attempts to load the {@link LazyImage#image} via the
     * {@link LazyImage#setImage(Image)} method.
     * 
     * @param width the desired image width
     * @param height the desired image height
     */
    protected abstract void loadImage(int width, int height);
    
    /**
     * Clears the listener and the cached image.
     * 
     */
    public void reset() {
        this.listener = null;
        this.image = null;
    }
}
