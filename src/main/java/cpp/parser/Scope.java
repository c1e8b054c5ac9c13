package cpp.parser;

/**
 * A node of the preprocessor's parse tree as the node stack builds it: opened when the parser
 * starts its rule, given its children and closed when the rule ends.
 */
public interface Scope {

    void open();

    void close();

    void setParent(Scope parent);

    Scope getParent();

    void addChild(Scope child, int index);

    Scope getChild(int index);

    int childCount();
}
