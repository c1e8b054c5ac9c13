package chart.track;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Span of order values on one series, with match keys deciding which later commands continue it.
 */
public class Range implements Mode2 {

    /**
     * first valid order value
     */
    private int start;

    /**
     * last valid order value
     */
    private int end;

    private Collection keys;

    private boolean closed;

    public Range(Event2 event) {
        this.keys = new ArrayList();
        this.closed = false;
        if (!event.isForward()
            && event.getCommand().isCreate()) {
            // start and end are unknown
            this.start = -1;
            this.end = -1;
        } else {
            this.start = event.getOrder();
            this.end = event.getOrder();
        }
    }

    /**
     * determine, whether range is acceptor for given command.
     */
    public boolean accepts(Command command) {
        // Calls evaluate, so it also updates the closed flag.
        return evaluate(command) != MODE_REMOVE;
    }

    /**
     * evaluate command.
     * closed state is updated, kind of the last matching key is returned.
     */
    public int evaluate(Command command) {
        int rc = MODE_REMOVE;
        int nof = this.keys.size();
        Key2[] items = new Key2[nof];
        this.keys.toArray(items);
        // Searches from the end, so keys added later override earlier ones that match the same
        // command.
        for (int i = nof-1; i >= 0; i--) {
            Key2 key = items[i];
            if (key.matches(command)) {
                rc = key.kind;
                break;
            }
        }
        // Closed whenever no key matches or the last match removes.
        this.closed = rc == MODE_REMOVE;
        return rc;
    }

    /**
     * register opening keys for event
     */
    public void addOpening(Event2 event) {

        // Level 0 keys accept any command leaving the source or target; level 1 accepts commands
        // into the source.
        keys.add(new Key2(0, event.getSource(), null, MODE_ADD));
        keys.add(new Key2(0, event.getTarget(), null, MODE_ADD));
        keys.add(new Key2(1, null, event.getSource(), MODE_THREE));
    }

    /**
     * register closing keys for event
     */
    public void addClosing(Event2 event) {

        // Replies back from target to source, or commands into the target, end the range because
        // they are added last.
        keys.add(new Key2(1, event.getSource(), event.getTarget(), MODE_ADD));
        keys.add(new Key2(0, event.getTarget(), null, MODE_ADD));
        keys.add(new Key2(0, null, event.getTarget(), MODE_REMOVE));
        keys.add(new Key2(2, event.getTarget(), event.getSource(), MODE_REMOVE));
    }

    public void markInserted(Event2 event) {
        addOpening(event);
    }

    public void markReplaced(Event2 event) {
        addClosing(event);
    }

    /**
     * set start order.
     */
    public void setStart(int start) {
        this.start = start;
    }

    /**
     * get start.
     */
    public int getStart() {
        return this.start;
    }

    /**
     * set end order.
     */
    public void setEnd(int end) {
        this.end = end;
    }

    /**
     * get end.
     */
    public int getEnd() {
        return this.end;
    }

    /**
     * check if range is closed.
     */
    public boolean isClosed() {
        return this.closed;
    }
}
