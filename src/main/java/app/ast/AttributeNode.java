package app.ast;

/** The node a parser builds for its Attribute rule. */
public class AttributeNode extends BaseElement {

    public AttributeNode(int id) {
        super(id);
    }

    public AttributeNode(ScriptParser p, int id) {
        super(p, id);
    }
}
