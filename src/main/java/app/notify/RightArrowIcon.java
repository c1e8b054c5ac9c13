/*
 * Right-pointing chevron: from the top-left corner to the middle of the right edge, then to the
 * bottom-left corner.
 */
package app.notify;

import java.awt.Graphics2D;

class RightArrowIcon extends ArrowIcon 
{
    RightArrowIcon() { }

    @Override
    protected void drawShape(Graphics2D g2, int x, int y) 
    {
        float x1 = x;
        float y1 = y;

        float x2 = x + WIDTH;
        float y2 = y + (HEIGHT / 2.0f);

        // The third point shares x1, so both ends of the chevron are on the left edge.
        float x3 = x1;
        float y3 = y + HEIGHT;

        path.reset();

        path.moveTo(x1, y1);
        path.lineTo(x2, y2);
        path.lineTo(x3, y3);

        g2.draw(path);
    }
}
