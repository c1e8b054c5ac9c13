/*
 * Marks every mouse click on a bubble panel as consumed, so code that checks isConsumed can skip
 * it.
 */
package app.buy;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ConsumeClickListener extends MouseAdapter {
    final BubblePanel panel;
    ConsumeClickListener(BubblePanel panel) {
        this.panel = panel;
    }

    public void mouseClicked(MouseEvent event)
    {
        event.consume();
    }

}
