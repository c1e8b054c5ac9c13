package chart.track;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.rhapsody.task.ImportContext;
import app.model.ActionType;
import app.model.Lifeline;
import app.model.ModelRepository2;
import app.view.DiagramNode;

/**
 * Per-key tracking of events, ranges and activations for one series.
 */
public class ChartCache implements Mode2 {

    private Map entries;

    public ChartCache() {
        this.entries = new HashMap();
    }

    /**
     * Creates and stores an empty bucket on first lookup, so read methods also add entries for
     * unknown keys.
     */
    private final Bucket entryFor(String key) {
        Bucket note = (Bucket) this.entries.get(key);
        if (note == null) {
            note = new Bucket();
            this.entries.put(key, note);
        }
        return note;
    }

    /**
     * register a command between given series.
     * only commands with key, order value and both nodes are eligible.
     */
    public void register(Command command, Series from, Series to, boolean forward) {

        if (command.getKey() == null) return;
        // Order values of -1 and below are rejected because -1 marks an unknown start or end in
        // Range.
        if (command.getOrderValue() <= -1) return;
        if (command.getFromNode() == null || command.getToNode() == null) return;

        Event2 event = new Event2(command, forward, from, to);
        // Events keep their registration order; Linker sorts them later.
        entryFor(command.getKey()).events.add(event);
    }

    /**
     * get events for given key
     */
    public Event2[] itemsFor(String key) {

        Event2[] rc = new Event2[entryFor(key).events.size()];
        entryFor(key).events.toArray(rc);
        return rc;
    }

    /**
     * get last range for given key.
     */
    public Range rangeFor(String key) {
        // This is the current open range, which may be null after resetRange even when older
        // ranges exist.
        return entryFor(key).lastRangeRef;
    }

    /**
     * get last range (opened) for given key.
     */
    private Range lastRange(String key) {
        Range rc = null;
        List ranges = entryFor(key).ranges;
        if (ranges.size() > 0) {
            rc = (Range) ranges.get(ranges.size()-1);
        }
        return rc;
    }

    /**
     * create a new range if range for event is null; otherwise add event to range.
     */
    private Range rangeOrCreate(Event2 event) {

        // Reuses the current range, filling a start that was left at -1 by a create reply.
        Range range = rangeFor(event.getKey());
        if (range == null) {
            range = new Range(event);
            entryFor(event.getKey()).ranges.add(range);
            entryFor(event.getKey()).lastRangeRef = range;
        } else {
            if (range.getStart() == -1) {
                range.setStart(event.getOrder());
            }
            range.setEnd(event.getOrder());
        }
        return range;
    }

    /**
     * create a new range for given event and register it.
     */
    private Range newRange(Event2 event) {

        Range range = new Range(event);
        entryFor(event.getKey()).ranges.add(range);
        // An existing current range is kept, so a nested range does not replace it.
        if (entryFor(event.getKey()).lastRangeRef == null) {
            entryFor(event.getKey()).lastRangeRef = range;
        }
        return range;
    }

    /**
     * reset current range ref for key
     */
    private void resetRange(String key) {
        entryFor(key).lastRangeRef = null;
    }

    /**
     * update range with item.
     */
    public void updateItem(Event2 event) {

        // Only forward events move another series' range; a command the range no longer accepts
        // closes it as current.
        if (event.isForward()) {
            Range range = rangeFor(event.getKey());
            if (range != null) {
                if (range.accepts(event.getCommand())) {
                    if (range.getStart() == -1) {
                        range.setStart(event.getOrder());
                    }
                    range.setEnd(event.getOrder());
                } else {
                    resetRange(event.getKey());
                }
            }
        }
    }

    /**
     * apply item to range.
     * set mode if new or replacement.
     */
    public Range applyItem(Event2 event) {
        Range range = rangeOrCreate(event);
        range.addOpening(event);
        return range;
    }

    /**
     * insert item to range.
     * set mode if new or replacement.
     */
    public Range insertItem(Event2 event) {
        Range range = rangeFor(event.getKey());
        if (range == null) {
            Range target = newRange(event);
            target.addClosing(event);
            return target;
        }
        // MODE_ADD and MODE_THREE extend the current range; a MODE_REMOVE result starts a fresh
        // one.
        switch (range.evaluate(event.getCommand())) {
            case MODE_ADD:
            case MODE_THREE:
                Range target = rangeOrCreate(event);
                target.addClosing(event);
                return target;
            default:
                resetRange(event.getKey());
                target = newRange(event);
                target.addClosing(event);
                return target;
        }
    }

    /**
     * replace last item with new one
     */
    public Range replaceItem(Event2 event) {
        Range range = rangeFor(event.getKey());
        if (range == null) {
            Range target = newRange(event);
            target.markInserted(event);
            return target;
        }
        if (range.accepts(event.getCommand())) {
            Range target = rangeOrCreate(event);
            target.markInserted(event);
            return target;
        }
        // A non-accepted reply still sets the end at its order before the range stops being
        // current.
        if (range.getStart() == -1) {
            range.setStart(event.getOrder());
        }
        range.setEnd(event.getOrder());
        resetRange(event.getKey());
        // Null means the event closed a range instead of opening one.
        return null;
    }

    /**
     * extend current range with item, reopen a closed last range that accepts it,
     * or create a new range.
     */
    public Range extendItem(Event2 event) {
        Range range = rangeFor(event.getKey());
        if (range == null) {
            Range target = lastRange(event.getKey());
            // isClosed reflects the most recent evaluate call, which the accepts call here also
            // updates.
            if (target != null && target.isClosed() && target.accepts(event.getCommand())) {
                entryFor(event.getKey()).lastRangeRef = target;
                target.setEnd(event.getOrder());
                return target;
            } else {
                target = newRange(event);
                target.markReplaced(event);
                return target;
            }
        }
        range.setEnd(event.getOrder());
        return range;
    }

    // ========================================
    // resolution

    /**
     * get collection of ranges.
     */
    public Range[] rangesFor(String key) {

        Range[] rc = new Range[entryFor(key).ranges.size()];
        entryFor(key).ranges.toArray(rc);
        return rc;
    }

    /**
     * create activations for the complete ranges of all keys and attach them to the lifeline
     * or, if nested, to the enclosing activation.
     */
    public void activate(Lifeline lifeline, ImportContext importer) {

        ModelRepository2 repository = importer.getRepository();
        // Keys are copied to an array first because rangesFor goes through entryFor, which can put
        // into the map.
        Object[] keys = this.entries.keySet().toArray();
        int nofKeys = keys == null ? 0 : keys.length;
        for (int i=0; i < nofKeys; i++) {
            String key = (String) keys[i];
            Range[] ranges = rangesFor(key);
            int nofRanges = ranges == null ? 0 : ranges.length;
            int previousEnd = -1;
            Activation previous = null;
            for (int r = 0; r < nofRanges; r++) {
                Range range = ranges[r];
                // Ranges with an unknown start or end get no activation.
                if (range.getStart() == -1 || range.getEnd() == -1) continue;
                ActionType actype = (ActionType) repository.createElement("Activation");
                Activation activation = new Activation(range, actype);
                this.entryFor(key).activations.add(activation);
                // A range ending no later than the last top-level one is nested. Example: 2..9 is
                // top level, then 4..6 goes under it. A range without a top-level predecessor is
                // dropped.
                if (range.getEnd() <= previousEnd) {
                    if (previous != null) {
                        actype.setNested(true);
                        previous.getRange().getNestedActions().add(actype);
                        activation.setPrevious(previous);
                    }
                } else {
                    lifeline.getActivations().add(actype);
                    previousEnd = range.getEnd();
                    previous = activation;
                }
            }
        }
    }

    /**
     * get array of activations for given key
     */
    public Activation[] activationsFor(String key) {

        Activation[] rc = new Activation[entryFor(key).activations.size()];
        entryFor(key).activations.toArray(rc);
        return rc;
    }

    /**
     * get action type of active range at given order.
     */
    public ActionType activationAt(int order, String key) {
        Activation activation = findActivation(order, key);
        if (activation != null) {
            return activation.getRange();
        }
        return null;
    }

    /**
     * get model of active range at given order
     */
    public DiagramNode modelAt(int order, String key) {
        Activation activation = findActivation(order, key);
        if (activation != null) {
            return activation.getModel();
        }
        return null;
    }

    /**
     * find activation at given order.
     */
    public Activation findActivation(int order, String key) {
        Activation[] result = activationsFor(key);
        // Searches newest first so the innermost or latest covering activation wins.
        for (int i = (result == null ? 0 : result.length) - 1; i >= 0; i--) {
            Activation activation = result[i];
            if (activation.covers(order)) {
                return activation;
            }
        }
        return null;
    }
}
