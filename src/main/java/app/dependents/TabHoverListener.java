package app.dependents;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * <class_description> Tab component hover manager.
 * <br>Hovered tab visual feedback in the {@link ComponentHost}.
 *
 * <b>Notes:</b>
 * <br>Install this class to a {@link ComponentHost} for enabling tab hover feedback.
 *
 * @see ComponentHost
 * @see #pane
 *
 */
public class TabHoverListener implements MouseListener, MouseMotionListener {

    private final ComponentHost pane;
    /**
     * Index of the highlighted tab, or -1 when none is highlighted.
     */
    private int hoverIndex = -1;

    /**
     * Constructor to install a {@link TabHoverListener}
     * @param pane component manager {@link ComponentHost}
     */
    public TabHoverListener(ComponentHost pane) {
        this.pane = pane;
    }

    public void mouseClicked(MouseEvent e) {
    }

    public void mousePressed(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
        // Leaving the host clears any highlight so no tab stays marked.
        setHoverTab(-1);
    }

    public void mouseDragged(MouseEvent e) {
    }

    public void mouseMoved(MouseEvent e) {
        setHoverTab(pane.getUI().tabForCoordinate(pane, e.getX(), e.getY()));
    }

    /**
     * Repeated events for the same index do nothing. The old tab is cleared before the new one is
     * set, so at most one tab is highlighted. A negative index only clears.
     */
    private void setHoverTab(int i) {
        if (i == hoverIndex) {
            return;
        }
        if (hoverIndex >= 0) {
            pane.setTabHovered(hoverIndex, false);
        }
        hoverIndex = i;
        if (hoverIndex >= 0) {
            pane.setTabHovered(hoverIndex, true);
        }
    }
}
