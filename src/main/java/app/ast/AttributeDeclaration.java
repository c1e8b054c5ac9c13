package app.ast;

/** The declaration of an attribute that a message refers to: its access and its name. */
public class AttributeDeclaration extends BaseElement {

    public AttributeDeclaration(int id) {
        super(id);
    }

    public AttributeDeclaration(ScriptParser p, int id) {
        super(p, id);
    }
}
