/*
 * Applies each position that ReplyPanel2's layout pass computes straight to the child through
 * setBounds, so the child actually moves.
 */
package app.notify;

import java.awt.Component;

class BoundsPlacer extends Placer
{
    final ReplyPanel2 owner5;

    BoundsPlacer(ReplyPanel2 panel) {
        super(panel);
        this.owner5 = panel;
    }

    @Override
    public void place(Component c, int x, int y, int width, int height)
    {
        c.setBounds(x, y, width, height);
    }
}
