/*
 * Receives each child's computed bounds during ReplyPanel2's layout pass, in order to apply or
 * measure them.
 */
package app.notify;

import java.awt.Component;

abstract class Placer
{
    final ReplyPanel2 owner;

    Placer(ReplyPanel2 panel) {
        this.owner = panel;
    }

    public abstract void place(Component c, int x, int y, int width, int height);
}
