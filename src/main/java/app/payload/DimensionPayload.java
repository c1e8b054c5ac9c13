/*
 * Carries a width and height to listeners; Connection2 broadcasts it when a child frame is
 * requested.
 */
package app.payload;

import java.awt.Dimension;

public class DimensionPayload implements Payload {

    private int width = 0;
    private int height = 0;

    public DimensionPayload(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public Dimension getDimension() {
        return new Dimension(this.width, this.height);
    }
}
