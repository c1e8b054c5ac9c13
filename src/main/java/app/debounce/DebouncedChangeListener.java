/*
 * Collapses a burst of change events into a single ActionListener call. Each stateChanged restarts
 * one non-repeating Swing timer, and only when delay milliseconds pass with no further change does
 * DebounceAction fire the listener and drop the timer.
 */
package app.debounce;

import java.awt.event.ActionListener;

import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class DebouncedChangeListener implements ChangeListener {

    final ActionListener listener;
    Timer timer;

    /**
     * Calls the given <code>ActionListener</code> once the change events have
     * stopped for the delay.
     *
     * @param listener to debounce
     */
    public DebouncedChangeListener(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        if (timer == null) {
            // The delay is read only here, so setDelay affects the next timer, not one already
            // counting.
            timer = new Timer(delay, new DebounceAction(this,e));
            timer.setRepeats(false);
            timer.start();
        }
        // Later events restart the countdown but keep the first event of the burst as the reported
        // source.
        timer.restart();
    }

    public int getDelay() {
        return delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }
    private int delay = 100;
}
