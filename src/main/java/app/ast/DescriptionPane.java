package app.ast;

/** The multiplicity part of an attribute declaration: "[lower..upper]". */
public class DescriptionPane extends ModifiersNode {

    public DescriptionPane(int id) {
        super(id);
    }

    public DescriptionPane(ScriptParser p, int id) {
        super(p, id);
    }
}
