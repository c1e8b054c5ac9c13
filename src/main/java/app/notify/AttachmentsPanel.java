/*
 * Draws an attachment bubble with reply components stacked at the top and an icon row along the
 * bottom edge. The icon row has a paperclip and title on the left, and a date subtitle and menu
 * icon on the right. setAttachments shows or hides a clickable menu label and installs an
 * AttachmentMenuListener on it. That listener calls back into downloadAll and downloadAttachment,
 * which pass the work to AttachmentSaver. doLayout and getPreferredSize compute the content width
 * the same way, so they must be changed together. paintComponent records the menu icon's area, and
 * getToolTipText uses that area to show the timestamp.
 */
package app.notify;

import com.vp.selritia.model.TWKAttachment;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Date;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import app.altalix.IconIds;
import app.notification.AttachmentSaver;
import app.teamwork3.SelritiaClient;
import app.util.UiScale;
import app.altalix.IconLoader;

class AttachmentsPanel extends ArrowBubble
{

    /**
     * Stores the raw milliseconds for the tooltip and sets the subtitle to the formatted date. A
     * later setSubtitle call changes the shown text but not the tooltip value.
     */
    protected final void setTimestamp(long value)
    {
        this.setSubtitle(SelritiaPanel.formatDate(new Date(value)));
        this.timestamp = value;
    }
    /**
     * Stays -1 until setTimestamp is called.
     */
    private long timestamp = -1;

    protected final void setTitle(String value)
    {
        this.title = value;
    }

    protected final void setSubtitle(String value)
    {
        this.subtitle = value;
    }

    /**
     * Looks up the signed-in user's id through the manager for the client's project manager. It is
     * called again on every download or open rather than cached.
     */
    static int resolveUserId(SelritiaClient client)
    {
        return SelritiaManager.getInstance(client.getContext().getProjectManager()).getUserInfo().getUserInfoId();
    }

    /**
     * Each non-empty call replaces any earlier listener with a new one; only an empty or null
     * array clears the stored listener.
     */
    public void setAttachments(TWKAttachment[] value, SelritiaClient host)
    {
        this.hasAttachments = (value != null) && (value.length > 0);
        menuLabel.setVisible(this.hasAttachments);
        if ((value != null) && (value.length > 0))
        {
            // Removing the old listener first keeps repeated calls from stacking listeners. On the
            // first call the field is null, and AWT ignores a null listener here.
            menuLabel.removeMouseListener(menuListener);
            menuLabel.addMouseListener(menuListener = new AttachmentMenuListener(this,value,host));
        }
        else
        {
            if (menuListener != null)
            {
                menuLabel.removeMouseListener(menuListener);
                menuListener = null;
            }
        }
    }
    private MouseListener menuListener;

    void downloadAll(TWKAttachment[] value, SelritiaClient host)
    {
        // A new AttachmentSaver is made on each call, so no saver state carries over between
        // downloads. The root ancestor of this panel is passed along with the attachments and the
        // user id.
        AttachmentSaver saver = new AttachmentSaver();
        Component root = SwingUtilities.getRoot(this);
        saver.downloadAll(root, host, value, resolveUserId(host));
    }
    void downloadAttachment(TWKAttachment value, SelritiaClient host)
    {
        AttachmentSaver saver = new AttachmentSaver();
        Component root = SwingUtilities.getRoot(this);
        saver.downloadOne(root, value, resolveUserId(host), host);
    }
    
    protected AttachmentsPanel()
    {
        super();

        // With no layout manager, doLayout sets the bounds of the menu label and the reply
        // components by hand.
        this.setLayout(null);
        // A non-null tooltip text registers the panel with Swing's tooltip manager, so the
        // getToolTipText(MouseEvent) override gets consulted. The empty string itself is never
        // shown.
        this.setToolTipText("");

        this.attachmentIcon = IconLoader.load(IconIds.PAPERCLIP);
        this.menuIcon = IconLoader.load(IconIds.MENU_TRIPLE_HORIZONTAL);

        menuLabel = new JLabel(IconLoader.load(IconIds.MENU_DOTS_VERTICAL));
        menuLabel.setVisible(false);
        menuLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        this.add(menuLabel);
    }
    private final ImageIcon attachmentIcon;
    private final ImageIcon menuIcon;
    final JLabel menuLabel;
    private boolean hasAttachments = false;
    private boolean enabled = false;
    private String title;
    private String subtitle;

    protected final void setItems(ReplyCallback[] value)
    {
        this.items = value;
    }

    protected final ReplyCallback[] getItems()
    {
        return items;
    }

    @Override
    public final void doLayout()
    {
        // Content starts at the tip offset from ArrowBubble, so it clears the arrow.
        int labelX = getTipOffset();

        // layout components against the arrow
        int labelY = AttachmentsPanel.topMargin;

        int width = getWidth();
        int rightPadding = AttachmentsPanel.rightMargin;

        // calculate component width
        int labelWidth = width - getBodyHeight() - AttachmentsPanel.contentRightGap - labelX;

        if( hasAttachments )
        {
            labelWidth -= menuLabel.getPreferredSize().width; // reduce the preferred width to account for the attachments width

            // prefer size and position
            Dimension size = menuLabel.getPreferredSize();
            // Places the label right-aligned against the right margin, level with the top margin.
            menuLabel.setBounds(width - getBodyHeight() - rightPadding - size.width, AttachmentsPanel.topMargin, size.width, size.height);
        }

        if( (items != null) && (items.length > 0) )
        {
            // Each reply is given the width before its preferred height is read, because its
            // height depends on that width. Items are stacked downward with no gap. Every
            // ReplyCallback must also be a JComponent, or the cast throws.
            for( ReplyCallback item : items )
            {
                item.onPageChanged(labelWidth);
                JComponent textarea = (JComponent) item;

                textarea.setBounds(labelX, labelY, labelWidth, textarea.getPreferredSize().height);

                labelY = textarea.getY() + textarea.getHeight();
            }
        }

    }
    // spacing in the bubble
    private static final int topSpacing = UiScale.getInstance().scale(10);
    private static final int leftMargin = UiScale.getInstance().scale(8);
    private static final int labelGap = UiScale.getInstance().scale(4);
    private static final int rightMargin = UiScale.getInstance().scale(10);
    private static final int contentRightGap = UiScale.getInstance().scale(10);

    @Override
    public final Dimension getPreferredSize()
    {
        // Reads the current width, so the height is right only once the panel has been sized. The
        // returned width of 0 leaves the width to the parent's layout.
        int width = getWidth();
        int labelX = getTipOffset();
        int labelY = AttachmentsPanel.topMargin;
        int labelWidth = width - getBodyHeight() - AttachmentsPanel.contentRightGap - labelX;

        if( hasAttachments )
        {
            labelWidth -= menuLabel.getPreferredSize().width; // reduce the preferred width
        }

        if( (items != null) && (items.length > 0) )
        {
            for( ReplyCallback item : items )
            {
                item.onPageChanged(labelWidth);
                labelY += ((JComponent) item).getPreferredSize().height;
            }
            // topSpacing is added only when there are items, so an empty bubble holds just the
            // icon row.
            labelY += AttachmentsPanel.topSpacing;
        }
        // Reserves room under the content for the icon row that paintComponent draws at the
        // bottom.
        int height = labelY + (attachmentIcon.getIconHeight() + AttachmentsPanel.bottomMargin);

        return new Dimension(0, height);
    }
    // spacing in the bubble
    private static final int topMargin = UiScale.getInstance().scale(10);
    private static final int bottomMargin = UiScale.getInstance().scale(10);

    @Override
    final protected void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        // Reset first, so that a Graphics that is not a Graphics2D leaves no stale tooltip area
        // from an earlier paint.
        menuBounds.setBounds(0, 0, 0, 0);
        if( g instanceof Graphics2D )
        {
            Graphics2D g2 = (Graphics2D) g;

            // Color and font are saved and restored in finally, so later painting with the same
            // Graphics is unaffected.
            Color color = g2.getColor();
            Font font = g2.getFont();
            try
            {
                final int width = this.getWidth();
                final int height = this.getHeight();
                final int iconY = height - AttachmentsPanel.bottomMargin - attachmentIcon.getIconHeight();
                final float middleY = (float) iconY + (float) attachmentIcon.getIconHeight() / 2.0F;

                // draw attachment icon
                if( isSelected() == false )
                {
                    // The icon and title are drawn only when the bubble is not selected. The
                    // subtitle and menu icon are always drawn.
                    int iconX = this.getTipOffset() + AttachmentsPanel.leftMargin;
                    this.attachmentIcon.paintIcon(this, g2, iconX, iconY);

                    // draw title
                    if( title != null && title.length() > 0 )
                    {
                        g2.setColor(SelritiaPanel.lightGrayColor);
                        g2.setFont(SelritiaPanel.smallFont);
                        FontMetrics metrics = g2.getFontMetrics();
                        int titleX = iconX + attachmentIcon.getIconWidth() + labelGap;

                        // Centres the text on the icon's middle: the baseline sits half a line
                        // height below the middle, minus the descent.
                        float titleY = middleY + ((float) metrics.getHeight() / 2.0F) - metrics.getDescent();

                        g2.drawString(title, titleX, titleY);
                    }
                }

                // draw subtitle
                int subtitleX = width - this.getBodyHeight() - AttachmentsPanel.rightMargin;
                // rightX keeps the original right edge, so menuBounds spans from the menu icon to
                // the end of the subtitle.
                int rightX = subtitleX;
                int rowHeight = 0;
                if( subtitle != null && subtitle.length() > 0 )
                {
                    g2.setColor(SelritiaPanel.lightGrayColor);
                    g2.setFont(SelritiaPanel.smallFont);
                    FontMetrics metrics = g2.getFontMetrics();
                    int x = subtitleX - metrics.stringWidth(subtitle);
                    rowHeight = metrics.getHeight();
                    float y = middleY + ((float) rowHeight / 2.0F) - metrics.getDescent();

                    g2.drawString(subtitle, x, y);
                    // Moves the x position left past the text plus a gap, so the menu icon lands
                    // to the left of the subtitle.
                    subtitleX = x - labelGap;
                }

                // draw the menu icon
                int menuX = subtitleX - this.menuIcon.getIconWidth();
                this.menuIcon.paintIcon(this, g2, menuX, iconY);
                // Uses the subtitle's row height. With no subtitle the height is 0, and
                // Rectangle.contains then returns false, so no tooltip appears.
                menuBounds.setBounds(menuX,iconY,rightX - menuX,rowHeight);
            }
            finally
            {
                g2.setColor(color);
                g2.setFont(font);
            }
        }
    }

    private final Rectangle menuBounds = new Rectangle();

    /** Marks the section as the signed-in user's own. */
    public void setMine(boolean mine)
    {
        this.enabled = mine;
    }
    @Override
    public String getToolTipText(MouseEvent event)
    {
        String tooltip = null;
        // A tooltip appears only over the menu area recorded during the last paint.
        if (menuBounds.contains(event.getPoint()))
        {
            tooltip = DateTooltipLabel.formatTimestamp(this.timestamp);
        }
        return tooltip;
    }
    
    private ReplyCallback[] items;
}
