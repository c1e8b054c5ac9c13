package navigator.bmp;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;

/**
 * A mouse tool of the navigator (center, pan, zoom): the dispatcher hands it the mouse events
 * while the pointer is over its part of the navigator, and shows its cursor.
 */
public abstract class Tool extends MouseAdapter {

    protected final MouseDispatcher dispatcher;
    protected final NavigatorPanel panel;
    protected final IndicatorPanel indicator;
    private Cursor cursor = Cursor.getDefaultCursor();

    protected Tool(MouseDispatcher dispatcher) {
        this.dispatcher = dispatcher;
        this.panel = dispatcher.getPanel();
        this.indicator = dispatcher.getIndicator();
    }

    public Cursor getCursor() {
        return cursor;
    }

    protected void setCursor(Cursor cursor) {
        this.cursor = cursor;
    }
}
