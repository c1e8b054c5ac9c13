package v.dock.event;

import java.util.EventObject;

/**
 * A dock handle event: the movement since the last event and the movement since the press.
 */
public class DockEvent extends EventObject {
    private final int xAdvanced;
    private final int yAdvanced;
    private final int x;
    private final int y;

    public DockEvent(Object source, int xAdvanced, int yAdvanced, int x, int y) {
        super(source);
        this.xAdvanced = xAdvanced;
        this.yAdvanced = yAdvanced;
        this.x = x;
        this.y = y;
    }

    public int getXAdvanced() {
        return xAdvanced;
    }

    public int getYAdvanced() {
        return yAdvanced;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
