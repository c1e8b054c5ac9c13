/*
 * A pattern over a command's end nodes, carrying a level and a kind; Range.evaluate returns the
 * kind of the last key that matches.
 */
package chart.track;

import app.xml.DataNode;

public class Key2 {

    public final DataNode from;

    public final DataNode to;

    public final int level;

    public final int kind;

    public Key2(int level, DataNode from, DataNode to, int kind) {
        this.level = level;
        this.from = from;
        this.to = to;
        this.kind = kind;
    }

    /**
     * check whether command matches condition specified by from- and to- node
     */
    public boolean matches(Command command) {
        // A null node is a wildcard, and set nodes match by identity. A key with from set and to
        // null therefore matches every command sent from that node.
        return (this.from == null || this.from == command.getFromNode())
                && (this.to == null || this.to == command.getToNode());
    }

    public boolean sameAs(Object obj) {
        if (super.equals(obj)) return true;
        if (obj instanceof Key2) {
            Key2 other = (Key2) obj;
            return
                    this.level == other.level
                    && this.from == other.from
                    && this.to == other.to
                    && this.kind == other.kind;
        }
        return false;
    }
}
