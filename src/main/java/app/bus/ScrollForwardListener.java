/*
 * Passes wheel events on to the scroll pane's parent when the pane's vertical bar is already at
 * its top or bottom, so an enclosing container can keep scrolling.
 */
package app.bus;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

/** 
 * Forwards mouse wheel events to the parent of the scroll pane
 * once its vertical scroll bar has stayed at its end.
 */
class ScrollForwardListener implements MouseWheelListener {

    final JScrollPane scrollPane;

    private int lastScrollValue;

    ScrollForwardListener(JScrollPane scrollPane) {
        this.scrollPane = scrollPane;
        lastScrollValue = 0;
    }

    @Override
    public void mouseWheelMoved(MouseWheelEvent e) {
        JScrollBar bar = scrollPane.getVerticalScrollBar();
        boolean forward = false;
        if (e.getWheelRotation() < 0) {
            // Forwarding needs the bar at the end both now and at the previous event, so the wheel
            // turn that reaches the end scrolls only this pane and the next turn scrolls the
            // parent. Because lastScrollValue starts at 0, the first upward turn on a pane already
            // at the top forwards at once.
            if (bar.getValue() == 0 && lastScrollValue == 0)
                forward = true;
        } else {
            // This is the largest value the bar can reach; for example, a maximum of 200 and a
            // visible amount of 50 give 150.
            int maxAllowable = bar.getMaximum() - bar.getVisibleAmount();
            if (bar.getValue() == maxAllowable && lastScrollValue == maxAllowable)
                forward = true;
        }
        lastScrollValue = bar.getValue();

        if (forward) {
            // The copy keeps the wheel details but takes the scroll pane as its source, at point
            // 1, 1.
            MouseWheelEvent newEvent = new MouseWheelEvent(scrollPane, e.getID(), e.getWhen(), e.getModifiers(),
                    1, 1, e.getClickCount(), false, e.getScrollType(), e.getScrollAmount(), e.getWheelRotation());
            scrollPane.getParent().dispatchEvent(newEvent);
        }
    }

}
