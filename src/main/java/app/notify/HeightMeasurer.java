/*
 * Moves nothing and instead keeps the greatest y + height among all placements, so ReplyPanel2 can
 * reuse its layout pass to get a preferred height. Call reset before each pass.
 */
package app.notify;

import java.awt.Component;

class HeightMeasurer extends Placer
{
    private int maxBottom = 0;
    final ReplyPanel2 owner6;

    HeightMeasurer(ReplyPanel2 panel) {
        super(panel);
        this.owner6 = panel;
    }

    @Override
    public void place(Component c, int x, int y, int width, int height)
    {
        int bottom = y + height;
        if (bottom > maxBottom)
        {
            maxBottom = bottom;
        }
    }

    public int getMeasuredHeight()
    {
        return maxBottom;
    }

    public void reset()
    {
        maxBottom = 0;
    }
}
