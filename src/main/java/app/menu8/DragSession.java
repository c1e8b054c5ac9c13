package app.menu8;

/**
 * Where a dragged tile lands on the dash strip: its index among the strip's other tiles, or -1
 * for the end.
 */
public class DragSession {

    final int index;

    DragSession(int index) {
        this.index = index;
    }
}
