package chart.track;

import app.model.ActionType;
import app.view.DiagramNode;

/**
 * A lifeline track that builds ranges and activations from ordered events for each key.
 */
public interface Series {

    /**
     * attaches command to series
     */
    void attach(Command command, Series unchanged);

    /**
     * detaches command from series
     */
    void detach(Command command, Series unchanged);

    /**
     * get events for given key
     */
    Event2[] itemsFor(String key);

    /**
     * get last range for given key.
     */
    Range rangeFor(String key);

    /**
     * update range with item.
     */
    void updateItem(Event2 item);

    /**
     * apply item to range. set mode if new or replacement.
     */
    Range applyItem(Event2 item);

    /**
     * get collection of ranges.
     */
    Range[] rangesFor(String key);

    /**
     * insert item to range. set mode if new or replacement.
     */
    Range insertItem(Event2 item);

    /**
     * get array of activations for given key
     */
    Activation[] activationsFor(String key);

    /**
     * replace last item with new one
     */
    Range replaceItem(Event2 item);

    /**
     * extend range with item.
     */
    Range extendItem(Event2 item);

    /**
     * get action type of active range at given order.
     */
    ActionType activationAt(int order, String key);

    /**
     * get model of active range at given order
     */
    DiagramNode modelAt(int order, String key);

    /**
     * find activation at given order.
     */
    Activation findActivation(int order, String key);
}
