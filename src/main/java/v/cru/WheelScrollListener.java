package v.cru;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

/**
 * Scrolls the scroll pane with the mouse wheel: vertically, or horizontally with Shift held.
 */
public class WheelScrollListener implements MouseWheelListener {
    private final JScrollPane pane;

    public WheelScrollListener(JScrollPane pane) {
        this.pane = pane;
    }

    public void mouseWheelMoved(MouseWheelEvent e) {
        JScrollBar bar = e.isShiftDown() ? pane.getHorizontalScrollBar() : pane.getVerticalScrollBar();
        bar.setValue(bar.getValue() + e.getUnitsToScroll() * bar.getUnitIncrement());
    }
}
