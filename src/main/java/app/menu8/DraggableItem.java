package app.menu8;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.UIManager;

import app.i18n.Translator;
import app.util.UiScale;
import ui.buttons.Feature;

/**
 * A tile standing for one feature, which is dragged from the action panels to the dash strip and
 * along it. A pressed tile shows a dashed frame around it; a tile being dragged is drawn faded.
 */
public class DraggableItem extends BasePanel {

    public DraggableItem(Feature feature) {
        this(feature, Translator.translate(feature.getTitleKey()));
    }

    /** An item of a title of its own, such as a plug-in command, which has no feature. */
    protected DraggableItem(Feature feature, String title) {
        this.feature = feature;
        this.title = title;
        setFont(UIManager.getFont("Label.font"));
        setFocusable(true);
        setToolTipText(this.title);
    }

    public Feature getFeature() {
        return this.feature;
    }

    public DragGroup getGroup() {
        return this.group;
    }

    public void setGroup(DragGroup group) {
        this.group = group;
    }

    public void setPressed(boolean pressed) {
        if (pressed != (getBorder() != null)) {
            setBorder(pressed ? new FocusBorder() : null);
            revalidate();
            repaint();
        }
    }

    public void setDragging(boolean dragging) {
        this.dragging = dragging;
        repaint();
    }

    /** Whether the tile has a frame around it, which the layout lets reach over its neighbours. */
    public boolean hasBorderInsets() {
        return getBorder() != null;
    }

    public Insets getFrameInsets() {
        return getInsets();
    }

    @Override
    public Dimension getPreferredSize() {
        if (isPreferredSizeSet()) return super.getPreferredSize();
        Insets insets = getInsets();
        int width = this.feature == Feature.SEPARATOR ? scale(12)
            : getFontMetrics(getFont()).stringWidth(this.title) + 2 * scale(PADDING);
        return new Dimension(width + insets.left + insets.right, scale(HEIGHT) + insets.top + insets.bottom);
    }

    @Override
    protected void paintComponent(Graphics g) {
        Insets insets = getInsets();
        int w = getWidth() - insets.left - insets.right;
        int h = getHeight() - insets.top - insets.bottom;
        Color foreground = this.dragging ? Color.GRAY : Color.DARK_GRAY;
        if (this.feature == Feature.SEPARATOR) {
            g.setColor(foreground);
            g.drawLine(insets.left + w / 2, insets.top, insets.left + w / 2, insets.top + h - 1);
            return;
        }
        g.setColor(this.dragging ? FADED : FILL);
        g.fillRoundRect(insets.left, insets.top, w - 1, h - 1, scale(6), scale(6));
        g.setColor(foreground);
        g.drawRoundRect(insets.left, insets.top, w - 1, h - 1, scale(6), scale(6));
        g.setFont(getFont());
        FontMetrics metrics = g.getFontMetrics();
        g.drawString(this.title, insets.left + (w - metrics.stringWidth(this.title)) / 2,
            insets.top + (h - metrics.getHeight()) / 2 + metrics.getAscent());
    }

    @Override
    public String toString() {
        return this.title;
    }

    private static int scale(int i) {
        return UiScale.instance().scale(i);
    }

    private static final int PADDING = 8;
    private static final int HEIGHT = 26;
    private static final Color FILL = new Color(0xE4EDF8);
    private static final Color FADED = new Color(0xF2F2F2);

    private final Feature feature;
    private final String title;
    private DragGroup group;
    private boolean dragging;
}
