/*
 * Wraps one message element with its two end nodes, order value and series key. Its m_eType
 * attribute decides whether the command is a request, a reply or a create. ChartCache registers
 * only commands that have a key, an order of at least 0 and both nodes.
 */
package chart.track;

import app.xml.DataNode;

public class Command {

    private final DataNode element;

    private final DataNode fromNode;

    private final DataNode toNode;

    private final boolean isRequest;

    private final int order;

    private final String key;

    public Command(DataNode element, DataNode fromNode, DataNode toNode, int order, String key) {
        this.element = element;
        this.fromNode = fromNode;
        this.toNode = toNode;
        // Any type other than "REPLY", including a missing attribute, counts as a request.
        if ("REPLY".equals(element.getAttribute("m_eType"))) {
            this.isRequest = false;
        } else {
            this.isRequest = true;
        }
        this.order = order;
        this.key = key;
    }

    /**
     * get element
     */
    public DataNode getElement() {
        return this.element;
    }

    /**
     * get fromNode
     */
    public DataNode getFromNode() {
        return this.fromNode;
    }

    /**
     * get toNode
     */
    public DataNode getToNode() {
        return this.toNode;
    }

    /**
     * check, wether request or reply
     */
    public boolean isRequestFlag() {
        return this.isRequest;
    }

    /**
     * get order value
     */
    public int getOrderValue() {
        return this.order;
    }

    /**
     * get key of series.
     */
    public String getKey() {
        return this.key;
    }

    public boolean isCreate() {
        Object type = this.element.getAttribute("m_eType");
        return "CREATE".equals(type);
    }
}
