package app.style;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

/** The flat look of the scroll panes in side panes: no border, the panel's background, quick wheel steps. */
public final class ScrollPaneStyle {

    private ScrollPaneStyle() {
    }

    public static void apply(JScrollPane scrollPane) {
        scrollPane.setBorder(BorderFactory.createEmptyBorder());
        scrollPane.setViewportBorder(null);
        scrollPane.getViewport().setBackground(UIManager.getColor("Panel.background"));
        scrollPane.getVerticalScrollBar().setUnitIncrement(16);
        scrollPane.getHorizontalScrollBar().setUnitIncrement(16);
    }
}
