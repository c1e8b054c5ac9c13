/*
 * Detail panel that shows a notification's thumbnail with a small toggle that switches it between
 * a normal and a zoomed height. A notification change picks both heights by notification type and
 * installs a ThumbnailLoadTask as the preview; its load callback updates the preview and caches
 * the image under the matching size. onImageChanged then shows the toggle and lays out this panel
 * and its parent again. Clicking the toggle flips the zoom state and either reuses a cached image
 * through a throwaway LazyImage or starts a new load. The zoom state is also saved into and
 * restored from Properties.
 */
package app.notification;

import com.vp.selritia.model.TWKNotification;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Properties;

import javax.swing.SwingUtilities;

import app.notify.NotificationItem;
import app.notifications.ui.ImageLoadListener;
import app.notifications.ui.LazyImage;

/**
 * Notification detail view which displays a thumbnail image associated with the
 * {@link TWKNotification}, with a toggle to switch between a normal and a zoomed size.
 */
class ZoomableThumbnailView
    extends NotificationDetailPanel
    implements MouseListener, ImageLoadListener
{
    private static final String TITLE_KEY = "Zoomed";

    @Override
    public void clearNotification()
    {
        super.clearNotification();
        // Resetting the old preview and clearing both cached images keeps a later toggle click
        // from showing images cached for the previous notification.
        if( preview != null ) { preview.reset(); preview = null; }
        toggle.setVisible( false );
        toggle.setZoomed( false );
        zoomedImage = normalImage = null;
    }

    /**
     * @return {@code false} if the zoom toggle is in its zoomed state.
     */
    @Override protected boolean hasContent() { return !toggle.isZoomed(); }

    /*
     * This is triggered by the LazyImage instance.
     */
    public void onImageChanged( LazyImage img, Image rawImage )
    {
        // Events from a preview that has since been replaced are ignored, as are null images.
        if( img == preview && img != null && rawImage != null )
        {
            repaint();
            toggle.setVisible( true );
            // The toggle becomes visible only here, so revalidating lets doLayout place it over
            // the image's corner.
            invalidate(); validate();
            // the parent needs revalidating too if available:
            Container l = owner.getParent();
            if( l != null ) { l.invalidate(); l.validate(); }
        }
    }

    /**
     * Per-size cache filled by ThumbnailLoadCallback, read by mouseClicked and cleared in
     * clearNotification.
     */
    Image normalImage = null, zoomedImage = null;

    /**
     * Reused by computeImageBounds from both paintComponent and doLayout, so no rectangle is
     * allocated per call.
     */
    private final Rectangle bounds = new Rectangle();
    /**
     * Replacing the preview resets the old one and registers this view as the new one's listener;
     * setting the same instance again does nothing.
     */
    public void setPreview( LazyImage i )
    {
        if( i != preview )
        {
            if( preview != null ) preview.reset();
            preview = i;
            if( preview != null ) preview.setListener( this );
        }
    }

    /**
     * Centres the image horizontally when it is narrower than maxWidth and left-aligns it
     * otherwise, always at y 0. For example, a 100-wide image in a 300-wide panel gets x = 150 -
     * 50 = 100. Fills and returns set, creating a rectangle only when set is null.
     */
    private Rectangle computeImageBounds( Image img, int maxWidth, Rectangle set )
    {
        int width = img.getWidth( null);
        int height = img.getHeight( null);
        int x = width < maxWidth
            ? maxWidth / 2 - width/ 2 : 0;
        int y = 0;
        if( set == null ) set = new Rectangle();
        set.setBounds( x, y, width, height );
        return set;
    }

    @Override
    protected void paintComponent( Graphics g )
    {
        // Returns without painting when no preview is set.
        if( preview == null ) return;
        int width = this.getWidth();
        int height = this.getHeight();
        // the image may not be available yet:
        Image preview = currentImage();
        if( preview != null )
        {
            Rectangle r = computeImageBounds( preview, width, bounds );
            g.drawImage( preview, r.x, r.y, null);
        }
    }

    @Override
    public Dimension getPreferredSize()
    {
        Dimension d;

        if( isPreferredSizeSet() ) d = super.getPreferredSize(); else
        {
            boolean zoomed = toggle.isZoomed();

            // Preferred height is the image height, or the requested height while no image exists,
            // plus the inset or gap for the current state. A width of 0 leaves the width to the
            // container.
            int contentHeight = currentImageHeight( zoomed );

            d = new Dimension( 0, contentHeight + heightForState( zoomed ) );
        }
        return d;
    }

    /**
     * Defaults used until onNotificationChanged picks heights by notification type;
     * setNotification also passes normalHeight through scaledHeight.
     */
    int normalHeight = NotificationPanel.BUTTON_WIDTH,
        zoomedHeight = NotificationPanel.LIST_WIDTH;

    protected final void setNormalHeight( int i ) { normalHeight = i; }
    protected final void setZoomedHeight( int i ) { zoomedHeight = i; }

    /**
     * Extra height for the zoomed state (ITEM_INSET) or the normal state (ITEM_GAP);
     * getDetailHeight returns its negative.
     */
    private int heightForState( boolean toggle )
    {
        return toggle
                ? NotificationPanel.ITEM_INSET
                : NotificationPanel.ITEM_GAP;
    }

    private LazyImage preview = null;

    private final ZoomToggle toggle;

    /**
     * Asks the preview for an image bounded by MAX_WIDTH and the height of the toggle's current
     * state; returns null when there is no preview.
     */
    private Image currentImage()
    {
        if( preview == null ) return null;
        return preview.getImage( NotificationPanel.MAX_WIDTH,
            toggle.isZoomed()
                ? zoomedHeight : normalHeight );
    }

    /**
     * The image is fetched for the toggle's state, not for the zoomed argument. Only when no image
     * is available does the argument choose which requested height is returned.
     */
    int currentImageHeight( boolean zoomed )
    {
        int h;
        Image preview = currentImage();
        if( preview != null ) h = preview.getHeight( null);
        else
            h = zoomed
                ? zoomedHeight : normalHeight;
        return h;
    }

    @Override
    public void saveState( Properties state )
    {
        super.saveState( state );
        // Only a zoomed state is stored, and restoreState leaves the toggle unchanged when the key
        // is absent.
        if( toggle.isZoomed() ) state.put( TITLE_KEY, Boolean.TRUE );
    }

    @Override
    public void restoreState( Properties state )
    {
        super.restoreState( state );
        if( state.containsKey( TITLE_KEY ))
        {
            Object obj = state.get( TITLE_KEY );
            // Values that are not Boolean are ignored.
            if( obj instanceof Boolean )
                toggle.setZoomed(((Boolean)obj).booleanValue() );
        }
    }

    @Override protected int getDetailHeight()
    {
        return -heightForState( toggle.isZoomed() );
    }

    /**
     * With a null layout, the toggle's size is fixed here to its preferred size and doLayout sets
     * its position. It stays hidden until onImageChanged receives an image, and this view listens
     * for its clicks.
     */
    public ZoomableThumbnailView( NotificationPanel owner )
    {
        super( owner );
        setLayout( null );
        add( toggle = new ZoomToggle() );
        toggle.setSize( toggle.getPreferredSize() );
        toggle.setVisible( false );
        toggle.addMouseListener( this );
    }

    @Override
    public void doLayout()
    {
        // Pins the toggle to the image's bottom-right corner, inset by SIDE_MARGIN and
        // BORDER_WIDTH. For example, an image at x 100 and width 200, with a 16-wide toggle and a
        // margin of 4, gives toggleX = 100 + 200 - 4 - 16 = 280. Nothing moves while the toggle is
        // hidden or no image is available.
        if( toggle.isVisible() && preview != null )
        {
            Image preview = currentImage();
            if( preview != null )
            {
                Rectangle r = computeImageBounds( preview, this.getWidth(), bounds );
                int toggleX = r.x + r.width - NotificationPanel.SIDE_MARGIN - toggle.getWidth();
                int toggleY = r.y + r.height - NotificationPanel.BORDER_WIDTH - toggle.getHeight();
                toggle.setLocation( toggleX, toggleY );
            }
        }
    }

    /**
     * Passes normalHeight through scaledHeight for this notification, then installs a new load
     * task as the preview, which resets the previous one.
     */
    private void setNotification( TWKNotification n )
    {
        normalHeight = scaledHeight( n, normalHeight );
        setPreview( new ThumbnailLoadTask( this, n ) );
    }

    public void mouseClicked( MouseEvent e )
    {
        // Only single left clicks on the toggle itself count.
        if( !SwingUtilities.isLeftMouseButton( e ) ) return; else
        if( e.getClickCount() != 1 ) return; else
        if( e.getSource() != toggle ) return;

        boolean z = !toggle.isZoomed();
        toggle.setZoomed( z );
        // Picks the cache slot for the new state; an empty slot makes the notification load again
        // at that state's height.
        Image cached = z ? zoomedImage : normalImage;

        // if there's a cached instance available then just re-use it instead of going through
        // the fetch and load process again:
        if( cached != null )
        {
            // setPreview runs before setImage, so this view is already registered as listener when
            // the cached image is set.
            LazyImage temp = new NoOpRefreshListener( this );
            setPreview( temp );
            temp.setImage( cached );
            invalidate(); validate();
        }
        else setNotification( getNotification().getNotification() );
    }

    public void mousePressed( MouseEvent e ) { }
    public void mouseReleased( MouseEvent e ) { }
    public void mouseEntered( MouseEvent e ) { }
    public void mouseExited( MouseEvent e ) { }

    @Override protected void onNotificationChanged( NotificationItem i )
    {
        if( i != null )
        {
            // Type 6 uses DETAIL_HEIGHT and DETAIL_WIDTH as the normal and zoomed heights, and
            // every other type uses BUTTON_WIDTH and LIST_WIDTH. A null item leaves the view
            // unchanged.
            if( i.getNotification().getType() == 6 )
            {
                setNormalHeight( NotificationPanel.DETAIL_HEIGHT );
                setZoomedHeight( NotificationPanel.DETAIL_WIDTH );
            }
            else
            {
                setNormalHeight( NotificationPanel.BUTTON_WIDTH );
                setZoomedHeight( NotificationPanel.LIST_WIDTH );
            }
            setNotification( i.getNotification() );
        }
    }
}
