package app.notify;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Lets the topic list measure its wrapped rows again at the new width: the renderers' heights
 * depend on the width, and JList caches them.
 */
class ComponentResizeListener extends ComponentAdapter {
    final SelriTiaTopicsPanel panel;

    ComponentResizeListener(SelriTiaTopicsPanel panel) {
        this.panel = panel;
    }

    @Override
    public void componentResized(ComponentEvent e) {
        // Setting a fixed height and back drops the list's cached row sizes.
        panel.topicList.setFixedCellHeight(10);
        panel.topicList.setFixedCellHeight(-1);
        panel.topicList.revalidate();
        panel.topicList.repaint();
    }
}
