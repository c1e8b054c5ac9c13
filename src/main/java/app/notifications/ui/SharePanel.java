/*
 * Builds the sidebar: a green header with a title, an icon and a triangle menu button, a summary
 * panel below it, and an empty content panel in the centre. One SharePanelListener can be attached
 * at a time. Methods that add, show or toggle notifications first make sure that listener is a
 * NotificationPanel2, creating one for the owner if needed, and then forward the call to it.
 * Replies, activation and deactivation go to whatever listener is attached, or are dropped when
 * there is none.
 */
package app.notifications.ui;

import com.vp.selritia.model.TWKNotification;
import com.vp.selritia.model.TWKNotificationList;
import com.vp.selritia.model.TWKTopicReply;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import app.layout.ConstraintBuilder;
import app.notify.SelritiaPanel;
import app.util.UiScale;
import app.altalix.IconLoader;

class SharePanel extends JComponent {

    public static final int BORDER_WIDTH = 3;
    
    /**
     * Created empty in the constructor and handed out through getContentPanel for others to fill.
     */
    private final JPanel contentPanel;

    /**
     * Null until first set; every forwarding method either checks it or replaces it before use.
     */
    private SharePanelListener listener;
    
    /**
     * Sets the {@link SharePanelListener} for this {@link SharePanel}.  Notifies
     * the old and new {@link SharePanelListener}s through calls to 
     * {@link SharePanelListener#onDetached(SharePanel)} and
     * {@link SharePanelListener#onAttached(SharePanel)}.
     * 
     * @param listener the listener to attach
     */
    public void setListener(SharePanelListener listener) {
        // The comparison is by reference, so setting the same listener again sends no callbacks.
        // The old listener is detached before the field changes, and the new one is attached only
        // after it is stored.
        if( listener != this.listener) {
            if( this.listener != null ) {
                this.listener.onDetached(this);
            }
                this.listener = listener;
            if( this.listener != null ) {
                this.listener.onAttached(this);
            }
        }
    }
    
    /**
     * Gets the content panel of this {@link SharePanel}.
     * 
     * @return the content panel
     */
    public JPanel getContentPanel() {
        return contentPanel;
    }
    
    private static final Font titleFont = UiScale.getInstance().scaleFont(new Font(SelritiaPanel.defaultFontName, Font.PLAIN, 16));
    private static final Color titleColor = Color.WHITE;
    private static final Color headerColor = new Color(0,159,135);
    public static final Color borderColor = new Color(0xce, 0xce, 0xce);
    
    /**
     * The header's scaled height; the title panel adds the scaled border width on top of it.
     */
    public static final int headerHeight = UiScale.getInstance().scale(40);
    
    final NotificationPanel owner;
    
    private SummaryPanel listPanel;

    /**
     * Gets the summary panel for this {@link SharePanel}.
     * 
     * @return the summary panel
     */
    public SummaryPanel getListPanel() {
        return listPanel;
    }

    /**
     * Gets the owner of  this {@link SharePanel}
     * 
     * @return the panel that owns the {@link SharePanel}
     */
    public NotificationPanel getOwner() {
        return owner;
    }
    
    /**
     * Creates a new {@link SharePanel} bound to the given owner {@link NotificationPanel}.
     * @param owner the owning panel
     */
    public SharePanel(NotificationPanel owner) {
        this.owner = owner;
        // The width is a scaled 360; a height of zero leaves the height to the BorderLayout.
        setPreferredSize(UiScale.getInstance().scaleDimension(new Dimension(360, 0)));
        setLayout(new BorderLayout());
        add(BorderLayout.NORTH, createHeader());
        // The content panel is added after createHeader, which needs owner to be set already, as
        // it is at the top of the constructor.
        add(BorderLayout.CENTER, contentPanel = new JPanel());
    }
    
    private Component createHeader() {
        JPanel header = new JPanel();
        header.setLayout(new BorderLayout());
        JPanel titlePanel = new JPanel(new GridBagLayout());
        ConstraintBuilder cb = ConstraintBuilder.create();
        titlePanel.setOpaque(true);
        titlePanel.setBackground(headerColor);
        // The outer border draws a bottom line in the border colour, and the inner border adds a
        // left inset of five scaled pixels.
        titlePanel.setBorder( BorderFactory.createCompoundBorder(
                new BottomLineBorder(UiScale.getInstance().scale(BORDER_WIDTH), borderColor), 
                UiScale.getInstance().createBorder(0,5,0,0)));

        // Adding the line width keeps the full header height above the bottom line.
        titlePanel.setPreferredSize(new Dimension(0, headerHeight+UiScale.getInstance().scale(BORDER_WIDTH)));
        JLabel label = new JLabel("SelriTia", IconLoader.loadIcon("icons/JALTATOR/toolbar/selritia/selritia24.png"), JLabel.LEFT);
        label.setFont(titleFont);
        label.setForeground(titleColor);
        label.setIconTextGap(5);
        titlePanel.add(label, cb);
        JLabel menuButton = new JLabel(UiScale.getInstance().scaleIcon(new TriangleIcon(Color.WHITE)));
        menuButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        // Pressing this label opens the share popup menu just below it.
        menuButton.addMouseListener(new ShareMenuHandler(this, menuButton));
        titlePanel.add(menuButton, cb.nextColumn().copy().insets(0, 8, 0, 0));
        // The glue gets horizontal weight 1 and absorbs the spare width, so the title and the
        // button stay packed on the left.
        titlePanel.add(Box.createGlue(), cb.weightX(1.0));
        header.add(BorderLayout.NORTH, titlePanel);
        header.add(BorderLayout.CENTER, createListPanel());
        return header;
    }
    
    private Component createListPanel() {
        // Also stores the panel so getListPanel can return it.
        return listPanel = new SummaryPanel(owner);
    }
    
    public void addNotifications(TWKNotificationList notifications) {
    	ensureNotificationView();
        ((NotificationPanel2)listener).addNotifications(notifications);
    }
    
    // Attaches a notification view unless one is already the listener.
    private void ensureNotificationView() {
    	// With no listener or a listener of another type, a new notification view is attached, and
    	// any replaced listener receives onDetached.
    	if( !(listener instanceof NotificationPanel2) ) {
            setListener(new NotificationPanel2(owner));
        }
    }
    
    /** Shows the sidebar as busy (the wait cursor) while something loads for it. */
    public void setLoading(boolean loading) {
        // Only the cursor changes; the content is left as is.
        setCursor(java.awt.Cursor.getPredefinedCursor(loading ? java.awt.Cursor.WAIT_CURSOR : java.awt.Cursor.DEFAULT_CURSOR));
    }

    public void showNotifications(TWKNotification[] notifications, boolean isUnread) {
    	ensureNotificationView();
        ((NotificationPanel2)listener).loadNotifications(notifications, isUnread);
    }
    
    public void setReplies(TWKTopicReply[] replies) {
        // Replies are dropped when no listener is attached.
        if( listener != null )
            listener.onReplies(replies);
    }
    
    public void activateListener() {
        if( listener != null )
            listener.onActivate();
    }
    
    public void deactivateListener() {
        if( listener != null )
            listener.onDeactivate();
    }
    
    public void setAvatarVisible(boolean show) {
        // Like the other notification calls, this creates the notification view if needed before
        // toggling its detail display.
        ensureNotificationView();
        ((NotificationPanel2) listener).showDetail(show);
    }

    public void clearNotifications() {
        // Unlike the add and show methods, this does not create a view: without a
        // NotificationPanel2 listener it does nothing.
        if( listener instanceof NotificationPanel2 ) {
            ((NotificationPanel2)listener).refreshView();
        }
    }
}
