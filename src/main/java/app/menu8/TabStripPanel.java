package app.menu8;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

import app.util.UiScale;

/**
 * Shows the tiles of a dash strip in a row, left to right, with the drop frame among them while a
 * tile is dragged over it.
 */
public class TabStripPanel extends JComponent {

    public TabStripPanel(TabStrip model) {
        setLayout(new FlowLayout(FlowLayout.LEFT, scale(6), scale(6)));
        setBorder(BorderFactory.createEmptyBorder(scale(4), scale(4), scale(4), scale(4)));
        setOpaque(true);
        setBackground(Color.WHITE);
        for (BasePanel panel : model.panels()) add(panel);
        model.setView(this);
    }

    /** An empty strip keeps the height of a row with the drop frame in it. */
    @Override
    public Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();
        size.height = Math.max(size.height, new DashedFramePanel().getPreferredSize().height + scale(20));
        return size;
    }

    @Override
    protected void paintComponent(java.awt.Graphics g) {
        g.setColor(getBackground());
        g.fillRect(0, 0, getWidth(), getHeight());
    }

    private static int scale(int i) {
        return UiScale.instance().scale(i);
    }
}
