/*
 * Waits for resize events on a KeyNavigableTable to settle, then scrolls the given row into view
 * once and detaches itself from the table. Each resize that arrives before the 50 ms timer fires
 * restarts the timer, so the scroll follows only the last resize in a burst.
 */
package app.diagram.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.Timer;

/**
 * Ensures the specified row is visible as the specified table is initially resized.
 */
class ScrollOnResizeListener extends ComponentAdapter
        implements ActionListener {

    private final int row;
    private final KeyNavigableTable table;

    public ScrollOnResizeListener(final KeyNavigableTable table, final int row) {
        this.table = table;
        this.row = row;
    }
    
    private Timer timer = null;

    @Override
    public void componentResized(final ComponentEvent e) {
        if (timer == null) {
            // Delay scrolling until resizing has settled.
            timer = new Timer(50, this);
            timer.setRepeats(false);
            timer.start();
        } else {
            timer.restart();
        }
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        // Perform operation.
        table.scrollRectToVisible(table.getRowRect(row, row));

        // Cleanup.
        if (timer != null) {
            timer.stop();
            timer = null;
        }

        // Removing itself makes the listener one-shot: resizes after the first settled scroll no
        // longer move the view.
        table.removeComponentListener(this);
    }
}
