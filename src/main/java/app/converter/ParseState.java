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
