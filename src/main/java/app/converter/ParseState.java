package app.converter;

import app.markup.BaseProperty;
import app.markup.NodeList2;

/**
 * Holds the parent list and a flag while a row is parsed.
 */
public class ParseState extends BaseProperty {

    private NodeList2 parent;
    private boolean flag;

    public NodeList2 getParent() {
        return parent;
    }

    public void setParent(NodeList2 parent) {
        this.parent = parent;
    }

    /** The nodes read; set with setParent. */
    public NodeList2 getData() {
        return parent;
    }

    /** Whether the sheets gave nodes; set with setFlag. */
    public boolean isSuccess() {
        return getFlag();
    }

    public String getMessage() {
        return getLabel();
    }

    public void setMessage(String message) {
        setLabel(message);
    }

    /** Whether the user stopped the read. */
    public boolean isCancelled() {
        return isFlag();
    }

    public void setCancelled(boolean cancelled) {
        setFlag2(cancelled);
    }

    public boolean isFlag() {
        return flag;
    }

    /**
     * The setter is named setFlag2 while the getter is isFlag; both use the same field.
     */
    public void setFlag2(boolean flag) {
        this.flag =flag;
    }

}
