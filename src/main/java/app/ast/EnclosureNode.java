package app.ast;

/** The node a parser builds for its Enclosure rule. */
public class EnclosureNode extends BaseElement {

    public EnclosureNode(int id) {
        super(id);
    }

    public EnclosureNode(ScriptParser p, int id) {
        super(p, id);
    }
}
