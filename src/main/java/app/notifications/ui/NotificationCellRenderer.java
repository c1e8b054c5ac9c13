/*
 * Draws one notification as a list cell. getListCellRendererComponent copies a NotificationItem's
 * fields into child labels and records kind and selected. doLayout then places those labels with
 * absolute bounds, and paintChildren draws the selection decoration, bottom band, border line and
 * kind stripe around them. JList reuses this one component for every cell, so each configure call
 * resets all per-cell state before painting. getTooltipAt reports the tooltip of the child under a
 * point, which needs the renderer configured, sized and laid out for that cell first.
 */
package app.notifications.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Paint;
import java.awt.Point;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.util.Date;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;

import app.i18n.LanguageManager;
import app.icons.IconKeys;
import app.notify.DateTooltipLabel;
import app.notify.NotificationItem;
import app.notify.SelritiaPanel;
import app.util.UiScale;
import app.altalix.IconLoader;

public class NotificationCellRenderer extends JPanel implements ListCellRenderer {

    /**
     * Fonts and pixel sizes are scaled once, when the class loads, by the UiScale in effect then.
     * titleBoldFont marks unread items and titleFont marks read ones.
     */
    private static final Font titleBoldFont = UiScale.getInstance().scaleFont(new Font(SelritiaPanel.defaultFontName, Font.BOLD, 12));

    private static final Font titleFont = UiScale.getInstance().scaleFont(new Font(SelritiaPanel.defaultFontName, Font.PLAIN, 12));
    private static final Color titleColor = new Color(79, 79, 79);

    private static final Font dateFont = UiScale.getInstance().scaleFont(new Font(SelritiaPanel.defaultFontName, Font.ITALIC, 11));
    private static final Color dateColor = new Color(137, 137, 137);
    
    private static final Font smallFont = UiScale.getInstance().scaleFont(new Font(SelritiaPanel.defaultFontName, Font.PLAIN, 9));
    private static final Color smallColor = new Color(153, 163, 177);
    
    private static final Font smallItalicFont = UiScale.getInstance().scaleFont(new Font(SelritiaPanel.defaultFontName, Font.ITALIC, 9));
    private static final Color tagColor = smallColor;

    /**
     * Horizontal layout of the bottom row: the source, time and count labels get these fixed
     * widths, starting at paddingLeft.
     */
    private static final int paddingLeft = UiScale.getInstance().scale(10);
    private static final int rowHeight = UiScale.getInstance().scale(24);
    private static final int sourceWidth = UiScale.getInstance().scale(70);
    private static final int timeWidth = UiScale.getInstance().scale(78);
    private static final int countWidth = UiScale.getInstance().scale(70);
    
    /**
     * Minimum height of each bottom-row label, and also the height of the shaded band painted
     * behind that row.
     */
    private static final int minHeight = UiScale.getInstance().scale(22);
    private static final Color backgroundColor = new Color(246, 248, 250);
    
    /**
     * Width of the coloured kind stripe painted down the cell's left edge.
     */
    public static final int dividerWidth = UiScale.getInstance().scale(5);
    private static final Color borderColor = new Color(235, 235, 235);
    
    private static final Color lineColor = new Color(181, 181, 181);
    private static final Color lineColorAlt = new Color(196, 196, 196);
    
    /**
     * Not passed through UiScale, so the selection gradient is 10 pixels tall at any scale.
     */
    private static final int gradientHeight = 10;
    private static final Color gradientStart = new Color(231, 231, 231);
    private static final Color gradientEnd = new Color(255, 255, 255);
    
    /**
     * Geometry of the selection arrow at the right edge: half width, height and distance from the
     * top.
     */
    private static final int arrowHalfWidth = UiScale.getInstance().scale(14);
    private static final int arrowHeight = UiScale.getInstance().scale(20);
    private static final int arrowTop = UiScale.getInstance().scale(23);
    private static final Color arrowFill = new Color(0xF0, 0xF0, 0xF0);
    private static final Color arrowStroke = new Color(0xD9, 0xD9, 0xD9);

    private final JLabel titleLabel;
    private final JLabel subtitleLabel;

    private final JLabel sourceLabel;
    private final DateTooltipLabel timeLabel;
    private final JLabel countLabel;

    private final JLabel tagLabel;

    /**
     * Null layout means doLayout sets every child's bounds. The preferred height is 75 scaled,
     * with preferred width 0.
     */
    public NotificationCellRenderer() {
        super();
        setPreferredSize(UiScale.getInstance().scale(new Dimension(0, 75)));
        setLayout(null);
        setBackground(Color.WHITE);

        add(titleLabel = new JLabel());
        titleLabel.setForeground(titleColor);

        add(subtitleLabel = new JLabel());
        subtitleLabel.setFont(dateFont);
        subtitleLabel.setForeground(dateColor);

        // The source, time and count labels share the small font and colour through styleLabel.
        // The time label is a DateTooltipLabel: it receives the item's timestamp and is the only
        // source of this cell's tooltip.
        add(sourceLabel = createSmallLabel(IconLoader.load(IconKeys.SOURCE_ICON)));
        add(timeLabel = new DateTooltipLabel());
        timeLabel.setIcon(IconLoader.load(IconKeys.TIME_ICON));
        styleLabel(timeLabel);
        add(countLabel = createSmallLabel(IconLoader.load(IconKeys.COUNT_ICON)));

        add(tagLabel = new JLabel());
        tagLabel.setFont(smallItalicFont);
        tagLabel.setForeground(tagColor);
    }

    private JLabel createSmallLabel(Icon icon) {
        JLabel label = new JLabel(icon);
        styleLabel(label);
        return label;
    }

    private void styleLabel(JLabel label) {
        label.setHorizontalAlignment(SwingConstants.LEFT);
        label.setFont(smallFont);
        label.setForeground(smallColor);
    }

    /**
     * Paints in three layers. The selection lines, gradient and bottom band go under the children,
     * super.paintChildren draws the labels, and the arrow, bottom border line and kind stripe go
     * on top. Each layer restores the colour, paint or transform it changed.
     */
    @Override
    protected void paintChildren(Graphics g) {
        final int w = getWidth();
        final int h = getHeight();

        int top = 0;
        int left = 0;
        int bottom = 0;
        int right = 0;
        Insets insets = getInsets();
        if (insets != null) {
            top = insets.top;
            left = insets.left;
            bottom = insets.bottom;
            right = insets.right;
        }

        final Color oldColor = g.getColor();
        try {

            // The gradient needs Graphics2D.setPaint, so with a plain Graphics the whole selection
            // decoration is skipped.
            if (selected && g instanceof Graphics2D) {

                Graphics2D g2 = (Graphics2D) g;
                final Paint oldPaint = g2.getPaint();
                try {
                    int x = 0;
                    int y = 0;
                    g2.setColor(lineColor);
                    g2.drawLine(x, y, w, y);
                    y++;

                    g2.setColor(lineColorAlt);
                    g2.drawLine(x, y, w, y);
                    y++;

                    // Built once and reused. Its fixed coordinates run from y 2 to y 12, the rows
                    // just under the two one-pixel lines drawn above.
                    if (gradient == null) {
                        gradient = new GradientPaint(x, y, gradientStart, x, y + gradientHeight, gradientEnd);
                    }
                    g2.setPaint(gradient);
                    g2.fillRect(x, y, w, gradientHeight);
                } finally {
                    g2.setPaint(oldPaint);
                }
            }

            g.setColor(backgroundColor);
            // Band along the bottom, inside the insets. Example at scale 1 with no insets: a cell
            // 75 tall gets a band from y 53 to 74. The bottom-row labels sit on the same area,
            // since they are at least 22 tall and bottom-aligned.
            g.fillRect(left, getHeight() - bottom - minHeight, w - left - right, minHeight);
        } finally {
            g.setColor(oldColor);
        }

        super.paintChildren(g);

        final Color oc = g.getColor();
        try {
            if (selected && g instanceof Graphics2D) {

                // The path is built once in local coordinates. At scale 1 its points are (0, 33),
                // (14, 23) and (14, 43), a triangle pointing left.
                if (arrowPath == null) {
                    float x = arrowHalfWidth;
                    float y = arrowTop;

                    arrowPath = new GeneralPath();
                    float x3 = x;
                    float y3 = y + arrowHeight;

                    float x1 = x - arrowHalfWidth;
                    float y1 = y + arrowHeight / 2f;

                    arrowPath.moveTo(x1, y1);
                    arrowPath.lineTo(x, y);
                    arrowPath.lineTo(x3, y3);
                    arrowPath.lineTo(x1, y1);
                }

                Graphics2D g2 = (Graphics2D) g;
                final AffineTransform oo = g2.getTransform();
                try {
                    // Shifting by w minus the half width puts the triangle's vertical edge on the
                    // cell's right edge. At width 300 it spans x 286 to 300.
                    g2.translate(w - arrowHalfWidth, 0);
                    g2.setColor(arrowFill);
                    g2.fill(arrowPath);
                    g2.setColor(arrowStroke);
                    g2.draw(arrowPath);
                } finally {
                    g2.setTransform(oo);
                }
            }
            // One-pixel separator on the last row of the cell.
            int x = 0;
            int y = h - 1;
            g.setColor(borderColor);
            g.drawLine(x, y, w, y);

            // left stripe colour depends on the notification kind
            Color tickColor;
            // Kind 1 selects greenColor and kind 2 purpleColor. Any other value selects blueColor,
            // including the 0 left for values that are not a NotificationItem.
            if (kind == 1) {
                tickColor = greenColor;
            } else if (kind == 2) {
                tickColor = purpleColor;
            } else {
                tickColor = blueColor;
            }
            g.setColor(tickColor);
            // Drawn after the children, so the stripe covers anything in the first dividerWidth
            // pixels of the cell.
            g.fillRect(x, 0, dividerWidth, h);

        } finally {
            g.setColor(oc);
        }
    }

    private static final Color blueColor = new Color(0x5a, 0xa8, 0xff);
    private static final Color greenColor = new Color(0xa5, 0xd0, 0x26);
    private static final Color purpleColor = new Color(0x93, 0x5b, 0x9d);

    /**
     * Keys passed to LanguageManager.translate when the tag label is filled.
     */
    private static final String sharedText = "Shared with you";
    private static final String followedText = "Followed";
    
    private static final int rightPadding = UiScale.getInstance().scale(6);

    /**
     * Places the title row at the top, at least rowHeight tall, with the subtitle directly below
     * it. Along the bottom, the visible source, time and count labels go left to right, and the
     * tag is right-aligned. Hidden labels take no space. At scale 1, source sits at x 10 and time
     * at x 80. For kind 1, where source is hidden, time moves to x 10 and count to x 88.
     */
    @Override
    public void doLayout() {
        int toolbarY = 0;
        int titleY = toolbarY;
        
        final int w = getWidth();
        final int h = getHeight();
        final Dimension titlePd = titleLabel.getPreferredSize();
        int titleX = paddingLeft;
        if (titlePd.height < rowHeight) {
            titlePd.height = rowHeight;
        }
        titleLabel.setBounds(titleX, titleY, w - titleX, titlePd.height);

        final Dimension subtitlePd = subtitleLabel.getPreferredSize();
        int subtitleX = titleLabel.getX();
        int subtitleY = titleLabel.getY() + titleLabel.getHeight();
        subtitleLabel.setBounds(subtitleX, subtitleY, w - subtitleX, subtitlePd.height);

        int iconTop;
        int x = titleLabel.getX();
        if (sourceLabel.isVisible()) {
            Dimension sd = sourceLabel.getPreferredSize();
            ensureMinHeight(sd);
            // Each bottom-row label is placed so its bottom edge meets the cell's bottom, with a
            // height of at least minHeight.
            iconTop = h - sd.height;
            sourceLabel.setBounds(x, iconTop, sourceWidth, sd.height);
            x = sourceLabel.getX() + sourceLabel.getWidth();
        }

        if (timeLabel.isVisible()) {
            Dimension td = timeLabel.getPreferredSize();
            ensureMinHeight(td);
            iconTop = h - td.height;
            timeLabel.setBounds(x, iconTop, timeWidth, td.height);
            x = timeLabel.getX() + timeLabel.getWidth();
        }

        if (countLabel.isVisible()) {
            Dimension cd = countLabel.getPreferredSize();
            ensureMinHeight(cd);
            iconTop = h - cd.height;
            countLabel.setBounds(x, iconTop, countWidth, cd.height);
        }
        
        if (tagLabel.isVisible()) {
            Dimension td = tagLabel.getPreferredSize();
            ensureMinHeight(td);
            // The tag's right edge ends rightPadding pixels from the cell's right edge, whatever
            // its text width.
            x = w - rightPadding - td.width;
            tagLabel.setBounds(x, h - td.height, td.width, td.height);
        }
    }

    /**
     * Raises the given Dimension's height to minHeight in place; callers then use that same object
     * for the bounds.
     */
    private void ensureMinHeight(Dimension dimension) {
        if (dimension.height < minHeight) {
            dimension.height = minHeight;
        }
    }

    /**
     * One Date is reused across calls, and setTime resets it for each item before formatting.
     */
    private final Date date = new Date();

    /**
     * Set for each configured cell and read by paintChildren, which draws the selection lines,
     * gradient and arrow only when it is true.
     */
    private boolean selected = false;

    /**
     * Every per-cell value is reset first. A value that is not a NotificationItem therefore shows
     * empty labels, no tag, kind 0 and timestamp -1.
     */
    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        this.selected = isSelected;
        String title = null;
        String subtitle = null;
        String source = null;
        String time = null;
        long timestamp = -1L;
        String count = null;
        String tag = null;
        kind = 0;

        boolean unread = false;

        if (value instanceof NotificationItem) {
            NotificationItem item = (NotificationItem) value;
            title = item.getTopic();
            subtitle = item.getTopicContent();
            source = item.getUpdaterName();
            date.setTime(timestamp = item.getUpdateDate());
            time = SelritiaPanel.formatDate(date);
            count = String.valueOf(item.getGroupedCount());
            kind = item.getKind();

            // Kind 2 gets the shared text. Otherwise a followed item gets the followed text.
            // Otherwise tag stays null and the tag label is hidden further down.
            if (kind == 2) {
                tag = LanguageManager.getInstance().translate(sharedText);
            } else if (item.isFollowed()) {
                tag = LanguageManager.getInstance().translate(followedText);
            }

            unread = item.isUnread();
        }

        titleLabel.setFont(unread ? titleBoldFont : titleFont);

        titleLabel.setText(title);

        subtitleLabel.setText(subtitle);

        // Kind 1 hides the source label, and kind 2 hides time and count. Their text is also set
        // to null, so hidden labels carry nothing over from the previous cell.
        if (kind == 1) {
            sourceLabel.setText(null);
            sourceLabel.setVisible(false);
        } else {
            sourceLabel.setText(source);
            sourceLabel.setVisible(true);
        }

        if (kind == 2) {
            timeLabel.setText(null);
            timeLabel.setVisible(false);

            countLabel.setText(null);
            countLabel.setVisible(false);
        } else {
            timeLabel.setText(time);
            timeLabel.setVisible(true);

            countLabel.setText(count);
            countLabel.setVisible(true);
        }

        // Set even when the time label is hidden, so it never keeps the previous cell's timestamp.
        timeLabel.setTimestamp(timestamp);
        tagLabel.setText(tag);
        tagLabel.setVisible(tag != null && tag.length() > 0);

        return this;
    }

    /**
     * Kind of the last configured item. It decides which labels show and which stripe colour
     * paintChildren uses.
     */
    private int kind = 0;

    /**
     * Built lazily and kept for later paints. Their geometry depends only on the scaled constants,
     * never on the cell size.
     */
    private GradientPaint gradient = null;

    private GeneralPath arrowPath = null;

    /**
     * Takes a point in cell coordinates and converts it to the time label's own coordinates for
     * contains. Only the time label yields a tooltip; any other point gives null. The label bounds
     * come from doLayout, so the renderer must already be sized and validated for the cell.
     */
    public String getTooltipAt(Point point) {
        String tooltip = null;
        if (timeLabel.contains(point.x - timeLabel.getX(), point.y - timeLabel.getY())) {
            tooltip = timeLabel.getToolTipText(null);
        }
        return tooltip;
    }
}
