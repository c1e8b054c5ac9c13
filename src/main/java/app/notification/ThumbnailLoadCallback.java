/*
 * Receives a loaded thumbnail for a ThumbnailLoadTask and hands the raw image to it. It also
 * caches the image in the view's normal or zoomed slot, chosen by the height the load was
 * requested at.
 */
package app.notification;

import java.awt.Image;

import javax.swing.ImageIcon;

import app.loading.IconLoadCallback;

class ThumbnailLoadCallback implements IconLoadCallback
{
    final int requestedHeight;
    final ThumbnailLoadTask owner;

    ThumbnailLoadCallback( ThumbnailLoadTask owner, int requestedHeight )
    {
        this.owner = owner;
        this.requestedHeight = requestedHeight;
    }

    public ImageIcon transform( ImageIcon image )
    {
        return image;
    }

    public void onIconLoaded( ImageIcon image )
    {
        if( image != null )
        {
            Image rawImage = image.getImage();
            owner.setImage( rawImage );
            // A height matching neither size is shown but not cached; when both sizes are equal,
            // only normalImage is filled.
            if( requestedHeight == owner.owner.normalHeight ) owner.owner.normalImage = rawImage; else
            if( requestedHeight == owner.owner.zoomedHeight ) owner.owner.zoomedImage = rawImage;
        }
    }
}
