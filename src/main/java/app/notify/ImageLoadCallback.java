/*
 * Runs on a membership change after TopicHeader found no cached image. It unregisters and clears
 * the header's pending listener, then puts the large image found at index into the thumbnail and
 * repaints it.
 */
package app.notify;

import java.awt.Image;

class ImageLoadCallback implements MembersListener
{
    final int index;
    final TopicHeader owner;

    ImageLoadCallback(TopicHeader owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    public void onMembersChanged()
    {
        // cancel this membership listener action
        SelritiaManager.getInstance(owner.owner.host.host.getManager()).removeListener(owner.pendingLoad);
        owner.pendingLoad = null;
        Image im = owner.owner.host.getLargeImages().get(index);
        owner.thumbnail.setImage(im);
        owner.thumbnail.repaint();
    }
}
