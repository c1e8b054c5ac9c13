/*
 * Base for detail panels that paints a bordered highlight box and a lazily loaded notification
 * thumbnail at a fixed offset. setNotification works out the thumbnail's display size from the
 * notification's dimensions and installs a ThumbnailLoader. paintComponent asks that loader for
 * the image on each paint, and onImageChanged repaints only the image area when the current loader
 * reports a new image. Replacing or clearing the loader resets the old one.
 */
package app.notification;

import com.vp.selritia.model.TWKNotification;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import app.notify.NotificationItem;
import app.notify.ArrowBubble;
import app.notifications.ui.ImageLoadListener;
import app.notifications.ui.LazyImage;
import app.util.UiScale;

abstract class ThumbnailPanel extends NotificationDetailPanel implements ImageLoadListener {
    
    private static final int imageOffsetX = UiScale.getInstance().scale(28);
    private static final int imageOffsetY = UiScale.getInstance().scale(15);
    private static final int defaultImageHeight = UiScale.getInstance().scale(80);

    private static final int leftMargin = ArrowBubble.SHOULDER_INSET;
    protected static final int rightMargin = ArrowBubble.SHOULDER_INSET;
    protected static final int bottomMargin = UiScale.getInstance().scale(20);
    
    private static final Color highlightColor = new Color(237, 251, 255);
    private static final Color borderColor = new Color(206, 206, 206);

    public void onImageChanged(LazyImage loader, Image img) {
        // Images from a loader that has since been replaced are ignored.
        if (loader != null && loader == this.loader && img != null) {
            repaintImage(img);
        }
    }

    protected void repaintImage(Image img) {
        repaint(getImageX(), getImageY(), img.getWidth(null), img.getHeight(null));
    }

    protected final int getImageX() {
        return leftMargin+imageOffsetX;
    }

    protected final int getImageY() {
        return imageOffsetY;
    }
    
    public void setLoader(LazyImage loader) {
        // Setting the same loader again does nothing; otherwise the old one is reset before the
        // new one gets this panel as its listener.
        if (loader != this.loader) {
            if (this.loader != null) {
                this.loader.reset();
            }
            this.loader = loader;
            if (this.loader != null) {
                loader.setListener(this);
            }
        }
    }

    @Override
    public void clearNotification() {
        super.clearNotification();
        if (loader != null) {
            loader.reset();
            loader = null;
        }
    }

    @Override
    protected void paintComponent(Graphics g) {
        final int compWidth = getWidth();
        final int compHeight = getHeight();
        Color c = g.getColor();
        try {
            final int x = leftMargin;
            // The box runs from the left margin to the right margin and stops above the bottom
            // margin; the border is drawn one pixel inside it.
            final int w = compWidth-rightMargin-x;
            final int h = compHeight-bottomMargin;
            g.setColor(highlightColor);
            g.fillRect(x, 0, w, h);
            g.setColor(borderColor);
            g.drawRect(x, 0, w-1, h-1);
        } finally {
            g.setColor(c);
        }

        // Null until the loader has an image, in which case only the box is painted.
        Image img = loadImage();
        if(img != null) {
            g.drawImage(img, getImageX(), getImageY(), null);
        }

    }

    /**
     * The width is 0 until a notification is set; the height starts at the scaled default of 80.
     */
    int imageWidth = 0;
    int imageHeight = defaultImageHeight;
    
    protected final int getImageWidth() {
        return imageWidth;
    }

    protected final int getImageHeight() {
        return imageHeight;
    }

    protected final Image loadImage() {
        Image img = null;
        if (loader != null) {
            img = loader.getImage(NotificationPanel.MAX_WIDTH, imageHeight);
        }
        return img;
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension dim = null;
        if (isPreferredSizeSet()) {
            dim = super.getPreferredSize();
        } else {
            // Default height: the image offset above and below the image, plus the image height
            // and the bottom margin.
            dim = new Dimension(0, imageOffsetY+defaultImageHeight+imageOffsetY+bottomMargin);
        }
        return dim;
    }
    
    protected void setNotification(TWKNotification notificationDetails) {
        imageHeight = scaledHeight(notificationDetails, imageHeight);
        // The width keeps the notification's aspect ratio; for example, an 800x400 notification at
        // height 80 gives width 160.
        imageWidth = (int)(notificationDetails.getWidth()*((float)imageHeight / (float)notificationDetails.getHeight()));
        // Each notification gets a new loader, which resets the previous one.
        setLoader(new ThumbnailLoader(this, notificationDetails));
    }

    @Override
    protected void onNotificationChanged(NotificationItem item) {
        if (item != null) {
            setNotification(item.getNotification());
        }
    }

    private LazyImage loader = null;
    
    protected ThumbnailPanel(NotificationPanel owner) {
        super(owner);
    }

    @Override
    protected boolean hasContent() {
        return true;
    }

    @Override
    protected int getDetailHeight() {
        return -NotificationPanel.SEPARATOR_HEIGHT - bottomMargin/2;
    }

}
