/*
 * LazyImage that fetches a notification's thumbnail through the panel owner's loadPage at the
 * requested height, with the result delivered to a ThumbnailCallback.
 */
package app.notification;

import com.vp.selritia.model.TWKNotification;

import app.notifications.ui.LazyImage;

class ThumbnailLoader extends LazyImage {
    
    final ThumbnailPanel panel;
    final TWKNotification notification;
    
    ThumbnailLoader(ThumbnailPanel panel, TWKNotification notification) {
        this.panel = panel;
        this.notification = notification;
    }

    @Override
    protected void loadImage(int width, int height) {
        panel.owner.loadPage(notification.getThumbnailPath(), height, new ThumbnailCallback(this));
    }
    
}
