/*
 * Places a command between two series with a direction flag, and its getters hand order, key and
 * end nodes on from the command. Linker sorts events through compareTo and chains forward events
 * through previous, and linkItem walks that chain back to extend earlier ranges.
 */
package chart.track;

import app.xml.DataNode;

public class Event2 implements Comparable {

    private final Command command;

    private final boolean forward;

    private final Series from;

    private final Series to;

    /**
     * Stays null until Linker sets it to the preceding forward event, so the first forward event
     * ends the chain.
     */
    private Event2 previous;

    public Event2(Command command, boolean forward, Series from, Series to) {
        super();
        this.previous = null;
        this.command = command;
        this.forward = forward;
        this.from = from;
        this.to = to;
    }

    /**
     * get order.
     */
    public int getOrder() {
        return this.command.getOrderValue();
    }

    /**
     * get command
     */
    public Command getCommand() {
        return this.command;
    }

    /**
     * get source - from node
     */
    public DataNode getSource() {
        return this.command.getFromNode();
    }

    /**
     * get target - to node.
     */
    public DataNode getTarget() {
        return this.command.getToNode();
    }

    /**
     * check whether value NotReply.
     */
    public boolean isNotReply() {
        return this.command.isRequestFlag();
    }

    /**
     * check whether event is forward.
     */
    public boolean isForward() {
        return this.forward;
    }

    /**
     * get message key
     */
    public String getKey() {
        return this.command.getKey();
    }

    /**
     * get "from" series
     */
    public Series getFrom() {
        return this.from;
    }

    /**
     * get "to" series
     */
    public Series getTo() {
        return this.to;
    }

    /**
     * Sorts ascending by order value: orders 7 and 3 give 4, so 3 sorts first, and equal orders
     * give 0. A non-Event2 argument throws ClassCastException.
     */
    public int compareTo(Object object) {
        return getOrder() - ((Event2) object).getOrder();
    }

    public void setPrevious(Event2 previous) {
        this.previous = previous;
    }

    public Event2 getPrevious() {
        return this.previous;
    }
}
