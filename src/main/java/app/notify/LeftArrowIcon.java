/*
 * Left-pointing chevron: from the top-right corner to the middle of the left edge, then to the
 * bottom-right corner.
 */
package app.notify;

import java.awt.Graphics2D;

class LeftArrowIcon extends ArrowIcon 
{
    LeftArrowIcon() { }

    @Override
    protected void drawShape(Graphics2D g2, int x, int y) 
    {
        float x1 = x + WIDTH;
        float y1 = y;

        float x2 = x;
        // The middle point is at 5.5 for HEIGHT 11; float division keeps it centered.
        float y2 = y + (HEIGHT / 2.0f);

        float x3 = x1;
        float y3 = y + HEIGHT;

        path.reset();

        path.moveTo(x1, y1);
        path.lineTo(x2, y2);
        path.lineTo(x3, y3);

        g2.draw(path);
    }
}
