package app.image;

import java.awt.Paint;

/**
 * A paint source defines a paint object that can be managed
 * by a graphics context.
 */

public interface PaintSource {

    //  paint acquisition
    public Paint getPaint();

}
