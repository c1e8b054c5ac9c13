/*
 * Lazily loaded thumbnail for one notification: a load asks the view's owner panel for the
 * notification's thumbnail file at the requested height, with a callback that feeds the result
 * back here. The requested width is not passed on.
 */
package app.notification;

import com.vp.selritia.model.TWKNotification;

import app.notifications.ui.LazyImage;

class ThumbnailLoadTask extends LazyImage
{
    final TWKNotification notification;
    final ZoomableThumbnailView owner;

    ThumbnailLoadTask( ZoomableThumbnailView owner, TWKNotification notification )
    {
        super();
        this.owner = owner;
        this.notification = notification;
    }

    @Override
    protected void loadImage( int idealWidth, int idealHeight )
    {
        owner.owner.loadPage( notification.getThumbnailPath(),
            idealHeight, new ThumbnailLoadCallback( this, idealHeight ) );
    }
}
