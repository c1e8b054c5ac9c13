/*
 * Renders each row of the search-history list: the searched words on the left, the formatted
 * search date on the right, and a divider strip painted along the left edge. One instance serves
 * every row, so getListCellRendererComponent resets the text, date, timestamp, background and
 * title font on each call. Tooltips go to whichever label is under the mouse, and the title offers
 * its text only when it is cut off.
 */
package app.search2;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;

import app.notifications.ui.NotificationCellRenderer;
import app.notify.DateTooltipLabel;
import app.settings2.OptionsRegistry;
import app.util.MergeContext;
import app.tree.TreeItem;
import app.notify.RevisionCellRenderer;
import app.util.UiScale;

public class SearchHistoryCellRenderer extends JPanel implements ListCellRenderer {

    private static final Color titleColor = Color.BLACK;
    private static final Color dateColor = new Color(137, 137, 137);
    /**
     * This one is in unscaled pixels, unlike the scaled height and padding below.
     */
    private static final int leftIndent = 11;
    private static final Color selectedBackground = new Color(187, 187, 187);
    private static final int minHeight = UiScale.getInstance().scale(30);
    private static final int rightPadding = UiScale.getInstance().scale(10);

    private final JLabel titleLabel;
    private final DateTooltipLabel dateLabel;

    public SearchHistoryCellRenderer() {
        super();
        setLayout(new BorderLayout());
        this.titleLabel = new HistoryWordLabel(this);
        UiScale u = UiScale.getInstance();
        // Fonts are derived at 12 points and then scaled.
        this.titleLabel.setFont(u.scale(this.titleLabel.getFont().deriveFont(12.0f)));
        this.titleLabel.setForeground(titleColor);
        this.dateLabel = new DateTooltipLabel();
        this.dateLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, rightPadding));
        this.dateLabel.setFont(u.scale(this.dateLabel.getFont().deriveFont(Font.ITALIC, 12.0f)));
        this.dateLabel.setForeground(dateColor);
        add(BorderLayout.CENTER, this.titleLabel);
        add(BorderLayout.EAST, this.dateLabel);
        setBorder(BorderFactory.createEmptyBorder(0, leftIndent, 0, 0));
    }

    @Override
    public String getToolTipText(MouseEvent event) {
        String tip = null;
        Component component = event.getComponent();
        Point point = event.getPoint();
        // The event point is first mapped into the title label's space. The date label is tried
        // only if the point falls outside the title, and null is returned when neither label
        // contains it.
        Point p = SwingUtilities.convertPoint(component, point, this.titleLabel);
        if (this.titleLabel.contains(p)) {
            tip = this.titleLabel.getToolTipText(event);
        } else {
            p = SwingUtilities.convertPoint(component, point, this.dateLabel);
            if (this.dateLabel.contains(p)) {
                tip = this.dateLabel.getToolTipText(event);
            }
        }

        return tip;
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();
        size.width = 0; // ignore the preferred width of the content
        // Rows are never shorter than the scaled minimum height, even when both labels are empty.
        if (size.height < minHeight) {
            size.height = minHeight;
        }
        return size;
    }

    // paints a divider strip along the left edge
    @Override
    public void paint(Graphics g) {
        // The strip is drawn after normal painting, so it sits on top of the background. The
        // graphics colour is restored in finally so later painting is not affected.
        super.paint(g);
        Color savedColor = g.getColor();
        try {
            g.setColor(selectedBackground);
            g.fillRect(0, 0, NotificationCellRenderer.dividerWidth, getHeight());
        } finally {
            g.setColor(savedColor);
        }
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected, boolean cellHasFocus) {
        SearchHistoryEntry entry;
        String words = null;
        String dateString = null;
        // These values stay null and -1 unless the list value is a TreeItem wrapping a
        // SearchHistoryEntry, so any other row renders blank.
        long searchAt = -1;
        if (value instanceof TreeItem) {
            Object user = ((TreeItem) value).getUserObject();
            if (user instanceof SearchHistoryEntry) {
                entry = (SearchHistoryEntry) user;
                words = entry.getWords();
                searchAt = entry.getSearchAt();
                Date date = new Date(searchAt);
                // A new formatter is built for each cell from the current date-format option, so a
                // changed format shows the next time the cell is drawn.
                SimpleDateFormat sdf = new SimpleDateFormat(OptionsRegistry.getInstance().getGeneralOptions().getDateFormat());
                dateString = MergeContext.format(date, sdf);
            }
        }

        if (selected) {
            // Selection swaps the background and makes the title bold italic. Deriving only the
            // style keeps the scaled size. The plain branch undoes the style, so the reused
            // renderer never carries over a previous row's style.
            setBackground(RevisionCellRenderer.selectedBackground);
            Font font = this.titleLabel.getFont();
            Font boldItalic = font.deriveFont(Font.BOLD | Font.ITALIC);
            this.titleLabel.setFont(boldItalic);
        } else {
            setBackground(list.getBackground());
            Font font = this.titleLabel.getFont();
            Font plain = font.deriveFont(Font.PLAIN);
            this.titleLabel.setFont(plain);
        }

        this.titleLabel.setText(words);
        this.dateLabel.setText(dateString);
        this.dateLabel.setTimestamp(searchAt);

        return this;
    }
}
