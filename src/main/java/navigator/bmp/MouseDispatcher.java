/*
 * Every event reaches exactly one active tool, and the choice is revisited only on plain moves and
 * when a tool calls updateMode. A drag therefore stays with the tool it began in. The dragging
 * flag is read by the repaint listener, which skips preview repaints while it is set.
 */
package navigator.bmp;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.HashMap;
import java.util.Map;

import app.document.Document2;

/**
 * MouseDispatcher forwards mouse events to the tool chosen by the position of the mouse
 * and alters the cursor to match.
 * 
 */
public class MouseDispatcher implements MouseListener, MouseMotionListener {

    /** Center the view on the clicked point. */
    private static final int MODE_CENTER = 0;

    /** Move the indicator panel around. */
    private static final int MODE_PAN = 1;

    /** Zoom by dragging the indicator's handle. */
    private static final int MODE_ZOOM = 2;

    private NavigatorPanel panel;
    private IndicatorPanel indicator;
    /**
     * Keyed by the boxed mode constants. One instance of each tool lives as long as the
     * dispatcher, so tool fields such as drag start values carry over between gestures.
     */
    private Map tools = new HashMap();
    private Tool activeTool;
    private boolean dragging;

    public MouseDispatcher(NavigatorPanel panel) {
        this.panel = panel;
        indicator = panel.getIndicator();
        registerTools();
    }

    private void registerTools() {
        tools.put(new Integer(MODE_CENTER), new CenterTool(this));
        tools.put(new Integer(MODE_PAN), new PanTool(this));
        tools.put(new Integer(MODE_ZOOM), new ZoomTool(this));
        // Centering is the starting tool, so a press before any move recentres the view.
        activeTool = (Tool) tools.get(new Integer(MODE_CENTER)); 
    }

    public void mouseClicked(MouseEvent e) {
        activeTool.mouseClicked(e);
    }

    public void mousePressed(MouseEvent e) {
        activeTool.mousePressed(e);
    }

    public void mouseDragged(MouseEvent e) {
        // Cleared again only after the active tool has handled the release.
        dragging = true;
        activeTool.mouseDragged(e);
    }

    public void mouseReleased(MouseEvent e) {
        activeTool.mouseReleased(e);
        dragging = false;
    }

    public void mouseEntered(MouseEvent e) {
        activeTool.mouseEntered(e);
    }

    public void mouseExited(MouseEvent e) {
        activeTool.mouseExited(e);
    }

    public void mouseMoved(MouseEvent e) {
        activeTool.mouseMoved(e);
        // The old tool sees the move before the mode is re-picked, so the tool and cursor for the
        // new position apply from the next event on.
        updateMode(e);
    }

    protected void updateMode(MouseEvent e) {
        Rectangle indicatorBounds = indicator.getBounds();
        Rectangle zoomBounds = indicator.getHandle().getBounds();
        // The handle reports bounds relative to the indicator, while the event point is relative
        // to the layered pane.
        zoomBounds.translate(indicator.getX(), indicator.getY());
        // The handle is tested first because it lies inside the indicator's bounds and would
        // otherwise always resolve to panning.
        if (zoomBounds.contains(e.getPoint())) {
            setMode(MODE_ZOOM);
            return;
        } else if (indicatorBounds.contains(e.getPoint())) {
            setMode(MODE_PAN);
            return;
        } else {
            setMode(MODE_CENTER);
        }
    }

    private void setMode(int i) {
        activeTool = (Tool) tools.get(new Integer(i));
        Cursor cursor = activeTool.getCursor(); 
        // The cursor is set only when it differs, which avoids resetting it on every mouse move.
        if (!panel.getCursor().equals(cursor)) panel.setCursor(cursor);
    }

    public boolean isDragging() {
        return dragging;
    }

    public NavigatorPanel getPanel() {
        return panel;
    }

    public IndicatorPanel getIndicator() {
        return indicator;
    }

    public Document2 getDocument() {
        return panel.getDocument();
    }

    protected Tool getActiveTool() {
        return activeTool;
    }

}
